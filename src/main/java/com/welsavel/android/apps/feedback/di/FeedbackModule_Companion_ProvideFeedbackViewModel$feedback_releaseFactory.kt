/*
 * Dagger factory: each get() pulls a repository from the provider and passes it to the module's
 * provide method.
 */
package com.welsavel.android.apps.feedback.di

import com.welsavel.android.apps.feedback.domain.FeedbackRepository
import com.welsavel.android.apps.feedback.presentation.FeedbackViewModel

import dagger.internal.Factory

import javax.inject.Provider

class `FeedbackModule_Companion_ProvideFeedbackViewModel$feedback_releaseFactory`(
    @JvmField val feedbackRepositoryProvider: Provider<FeedbackRepository>
) : Factory<FeedbackViewModel> {

    override fun get(): FeedbackViewModel {
        // The provider is read on each call, not at construction, so repository lookup is
        // deferred.
        return FeedbackModule.Companion.provideFeedbackViewModel(
            feedbackRepository = feedbackRepositoryProvider.get()
        )
    }
}
