/*
 * Dagger module whose companion builds FeedbackViewModel by passing the graph's FeedbackRepository
 * straight into its constructor; with no scope annotation, each request builds a new instance.
 */
package com.welsavel.android.apps.feedback.di

import com.welsavel.android.apps.feedback.domain.FeedbackRepository
import com.welsavel.android.apps.feedback.presentation.FeedbackViewModel

import dagger.Module
import dagger.Provides

@Module(subcomponents = [])
interface FeedbackModule {

    @Module
    companion object {

        @Provides
        internal fun provideFeedbackViewModel(feedbackRepository: FeedbackRepository): FeedbackViewModel {
            return FeedbackViewModel(feedbackRepository)
        }
    }
}
