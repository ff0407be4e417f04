/*
 * Wraps a LinearLayout that is already inflated; getRoot returns it typed as a plain View, as the
 * ViewBinding contract requires.
 */
package com.welsavel.android.apps.feedback.databinding

import android.view.View
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding

/**
 * The view binding of the "feedback sent" include: rootView is shown once the feedback has been
 * sent.
 */
class FeedbackSentBinding(@JvmField val rootView: LinearLayout) : ViewBinding {
    override fun getRoot(): View = rootView
}
