package com.welsavel.android.apps.feedback.di

/**
 * The feedback screen's scope; callers obtain it through FeedbackComponentProvider.
 */
interface FeedbackComponent {

    interface Factory {
        fun create(): FeedbackComponent
    }
}
