/*
 * Holds toolbar views that the caller has already found, as JvmField fields that Java reads
 * directly; getRoot returns the RelativeLayout as a View.
 */
package com.welsavel.android.apps.feedback.databinding

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.viewbinding.ViewBinding

/**
 * The view binding of the feedback screen's toolbar include: the root, the close touch target
 * and the close icon.
 */
class FeedbackToolbarBinding(
    @JvmField val rootView: RelativeLayout,
    @JvmField val icClose: View,
    @JvmField val icCloseReal: ImageView
) : ViewBinding {
    override fun getRoot(): View = rootView
}
