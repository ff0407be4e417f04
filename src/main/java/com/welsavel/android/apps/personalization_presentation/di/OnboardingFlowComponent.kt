package com.welsavel.android.apps.personalization_presentation.di

import com.welsavel.android.apps.news.di.NewsHubViewModelFactory

/**
 * The onboarding flow's scope: its screens get their view models from newsHubViewModelFactory().
 */
interface OnboardingFlowComponent {

    fun newsHubViewModelFactory(): NewsHubViewModelFactory

    interface Factory {
        fun create(): OnboardingFlowComponent
    }
}
