/*
 * Dagger subcomponent for one activity. It exposes factories for the news, onboarding, settings
 * and feedback child components, and it injects AppActivity and FeedbackActivity from its
 * bindings.
 */
package com.welsavel.android.apps.news.di.activity

import androidx.fragment.app.FragmentActivity
import com.welsavel.android.apps.feedback.di.FeedbackComponent
import com.welsavel.android.apps.news.AppActivity
import com.welsavel.android.apps.news.FeedbackActivity
import com.welsavel.android.apps.news_presentation.di.NewsFlowComponent
import com.welsavel.android.apps.personalization_presentation.di.OnboardingFlowComponent
import com.welsavel.android.apps.settings.di.SettingsFlowComponent

import dagger.Subcomponent

@Subcomponent
interface NewsHubActivityComponent {
    /**
     * Each plus method returns a factory rather than a built component, so child components are
     * created on demand on top of this component's bindings.
     */
    fun plusNewsFlowComponent(): NewsFlowComponent.Factory
    fun plusOnboardingFlowComponent(): OnboardingFlowComponent.Factory
    fun plusSettingsFlowComponent(): SettingsFlowComponent.Factory
    fun plusFeedbackComponent(): FeedbackComponent.Factory
    fun inject(activity: AppActivity)
    fun inject(activity: FeedbackActivity)

    /**
     * Builds one activity component for the given activity, on top of the app component.
     */
    interface Factory {
        fun create(activity: FragmentActivity): NewsHubActivityComponent
    }
}
