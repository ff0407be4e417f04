/*
 * Shows a list of categories as rows that can each be followed or unfollowed. Assigning a new list
 * to categories diffs it against the old one and sends only the changed positions to RecyclerView.
 * Each row loads its image through Glide, shows the name and marks the row's follow state. Every
 * view holder gets the follow callback, which runs whenever a row's toggle changes.
 */
package com.welsavel.android.apps.personalization_presentation.selection

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.welsavel.android.apps.common_android.presentation.ImageSizeResolver
import com.welsavel.android.apps.common_domain.domain.CategoryIdd
import com.welsavel.android.apps.config.domain.entity.Category
import com.welsavel.android.apps.news.R
import com.welsavel.android.apps.personalization_presentation.databinding.ItemCategoryBinding
import kotlin.properties.Delegates

/**
 * The callback receives the category id and the new follow state from each view holder's toggle
 * listener.
 */
class CategoryAdapter(
    dimensionResolver: ImageSizeResolver,
    val onFollowItemClick: (categoryId: CategoryIdd, isFollowed: Boolean) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val imageWidth: Int
    private val imageHeight: Int

    // Every new list is diffed against the old one; items match by category id.
    var categories: List<Category> by Delegates.observable(emptyList()) { _, old, new ->
        DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = old.size

            override fun getNewListSize() = new.size

            // Items match by id, so a category whose id is kept but whose other fields differ
            // counts as a change at its position, not as a removal plus an insertion.
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                old[oldItemPosition].id == new[newItemPosition].id

            // Comparison uses equals; the resulting diff is turned into notifyItem calls on this
            // adapter by AdapterListUpdateCallback.
            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                old[oldItemPosition] == new[newItemPosition]
        }).dispatchUpdatesTo(AdapterListUpdateCallback(this))
    }

    init {
        // The resolver's result is destructured into its first two components, read once when the
        // adapter is built.
        val (w, h) = dimensionResolver.getSizes()
        imageWidth = w
        imageHeight = h
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only creates CategoryVh, so the cast holds for every holder this
        // adapter binds.
        val vh = holder as CategoryVh
        val category = categories[position]
        // Set before the views are bound, because the toggle listener updates this item when the
        // check state changes.
        vh.item = category
        vh.binding.run {
            Glide.with(rootView).asDrawable()
                .load(vh.item.imageUrl)
                .placeholder(
                    ContextCompat.getDrawable(
                        rootView.context,
                        R.drawable.category_placeholder_background
                    )
                )
                .into(image)
            image.contentDescription = vh.item.name
            name.contentDescription = vh.item.name
            name.text = vh.item.name
            categoryContainer.isSelected = vh.item.isFollowed
            toggleButton.isChecked = vh.item.isFollowed
        }
    }

    /**
     * The row is inflated without attaching it to the parent, because RecyclerView attaches rows
     * itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ItemCategoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            .let { CategoryVh(it, onFollowItemClick) }

    override fun getItemCount() = categories.size
}
