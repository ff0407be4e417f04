/*
 * Registers the feedback screen as a SupportAppScreen; each getFragment call builds a new
 * FeedbackFragment, so no fragment instance is reused.
 */
package com.welsavel.android.apps.feedback

import androidx.fragment.app.Fragment

import com.welsavel.android.apps.common_android.presentation.SupportAppScreen
import com.welsavel.android.apps.feedback.presentation.FeedbackFragment

object FeedbackScreens {
    object Feedback : SupportAppScreen() {
        override fun getFragment(): Fragment {
            return FeedbackFragment()
        }
    }
}
