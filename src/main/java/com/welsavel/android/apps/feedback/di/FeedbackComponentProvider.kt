/*
 * Lets callers obtain a FeedbackComponent without knowing which class builds it.
 */
package com.welsavel.android.apps.feedback.di

interface FeedbackComponentProvider {
    fun provideFeedbackComponent(): FeedbackComponent
}
