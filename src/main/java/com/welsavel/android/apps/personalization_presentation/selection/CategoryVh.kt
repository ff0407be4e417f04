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
        // the lateinit read throws.
        binding.toggleButton.setOnCheckedChangeListener { _, isChecked ->
            item = item.copy(isFollowed = isChecked)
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
