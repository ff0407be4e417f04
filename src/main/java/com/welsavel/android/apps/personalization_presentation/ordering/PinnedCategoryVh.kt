/*
 * Holder for a pinned category row: it only shows the category name and, unlike the draggable row,
 * sets up no touch handling.
 */
package com.welsavel.android.apps.personalization_presentation.ordering

import com.welsavel.android.apps.personalization_domain.entity.OrderedCategory
import com.welsavel.android.apps.personalization_presentation.databinding.ItemOrderingCategoryBinding

class PinnedCategoryVh(val binding: ItemOrderingCategoryBinding) : BindableVh<OrderedCategory>(binding.rootView) {

    override fun bind(item: OrderedCategory) {
        binding.orderedCategoryName.text = item.name
    }
}
