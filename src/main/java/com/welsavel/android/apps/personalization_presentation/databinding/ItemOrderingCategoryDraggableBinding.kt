/*
 * Stores the draggable row's views as given, with no lookups; because the container and the root
 * are the same LinearLayout, a listener or state set on either one affects the same row, and
 * getRoot returns that row as a View.
 */
package com.welsavel.android.apps.personalization_presentation.databinding

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding

/**
 * The view binding of item_ordering_category_draggable: the root row, the drag handle, the root
 * again as the row container, and the category name.
 */
class ItemOrderingCategoryDraggableBinding(
    @JvmField val rootView: LinearLayout,
    @JvmField val orderedCategoryIcon: ImageView,
    @JvmField val orderedCategoryContainer: LinearLayout,
    @JvmField val orderedCategoryName: TextView
) : ViewBinding {
    override fun getRoot(): View = rootView
}
