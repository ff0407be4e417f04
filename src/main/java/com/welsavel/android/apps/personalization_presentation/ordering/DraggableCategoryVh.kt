/*
 * Row holder for a movable category. It shows the category name and starts a drag as soon as its
 * icon is touched, by passing itself to the optional onStartDrag callback fixed at construction.
 */
package com.welsavel.android.apps.personalization_presentation.ordering

import androidx.recyclerview.widget.RecyclerView

import com.welsavel.android.apps.personalization_domain.entity.OrderedCategory
import com.welsavel.android.apps.personalization_presentation.databinding.ItemOrderingCategoryDraggableBinding

class DraggableCategoryVh(
    val binding: ItemOrderingCategoryDraggableBinding,
    val onStartDrag: ((RecyclerView.ViewHolder) -> Unit)?
) : BindableVh<OrderedCategory>(
    binding.rootView
) {

    init {
        binding.orderedCategoryIcon.setOnTouchListener { _, _ ->
            onStartDrag?.invoke(this)
            // Returning false leaves the touch event unconsumed, so the icon's normal touch
            // handling still runs.
            false
        }
    }

    override fun bind(item: OrderedCategory) {
        binding.orderedCategoryName.text = item.name
    }
}
