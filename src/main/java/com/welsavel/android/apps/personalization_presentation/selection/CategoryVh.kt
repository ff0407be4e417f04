package com.welsavel.android.apps.personalization_presentation.selection

import androidx.recyclerview.widget.RecyclerView
import com.welsavel.android.apps.common_domain.domain.CategoryIdd
import com.welsavel.android.apps.config.domain.entity.Category
import com.welsavel.android.apps.personalization_presentation.databinding.ItemCategoryBinding

class CategoryVh(
    val binding: ItemCategoryBinding,
    private val onFollowItemClick: (categoryId: CategoryIdd, isFollowed: Boolean) -> Unit
) : RecyclerView.ViewHolder(binding.rootView) {

    lateinit var item: Category

    init {
        // Fires on taps and on any programmatic isChecked change. The item must be set by then, or
        // the lateinit read throws. The adapter's item is updated in place, so a row bound again
        // after recycling shows (and reports) the state chosen, not the one first loaded.
        binding.toggleButton.setOnCheckedChangeListener { _, isChecked ->
            item.isFollowed = isChecked
            binding.categoryContainer.isSelected = isChecked
            onFollowItemClick(CategoryIdd(item.id), item.isFollowed)
            binding.toggleButton.run {
                contentDescription = text
            }
        }
        // A tap anywhere on the item flips the follow toggle.
        binding.rootView.setOnClickListener { binding.toggleButton.toggle() }
    }
}
