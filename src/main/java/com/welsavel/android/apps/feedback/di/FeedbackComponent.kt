package com.welsavel.android.apps.feedback.di

/**
 * Declares no members; callers obtain it through FeedbackComponentProvider.
 */
interface FeedbackComponent {

    interface Factory
}
