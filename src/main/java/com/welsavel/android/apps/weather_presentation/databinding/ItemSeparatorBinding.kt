/*
 * Adapts the separator view to ViewBinding so it can go through the same code as other bindings;
 * @JvmField makes rootView a plain Java field.
 */
package com.welsavel.android.apps.weather_presentation.databinding

import android.view.View
import androidx.viewbinding.ViewBinding

/**
 * The view binding of the weather block's item_separator layout. The layout is a single view, so
 * rootView is both the root and the only view.
 */
class ItemSeparatorBinding(@JvmField val rootView: View) : ViewBinding {
    override fun getRoot(): View = rootView
}
