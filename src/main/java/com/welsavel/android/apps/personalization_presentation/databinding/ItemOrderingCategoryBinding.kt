/*
 * Built from a row that is already inflated; getRoot returns rootView as a View, as the
 * ViewBinding contract requires.
 */
package com.welsavel.android.apps.personalization_presentation.databinding

import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding

/**
 * The view binding of item_ordering_category: the layout is a single TextView, held both as the
 * root and as the name view.
 */
class ItemOrderingCategoryBinding(
    @JvmField val rootView: TextView,
    @JvmField val orderedCategoryName: TextView
) : ViewBinding {
    override fun getRoot(): View = rootView
}
