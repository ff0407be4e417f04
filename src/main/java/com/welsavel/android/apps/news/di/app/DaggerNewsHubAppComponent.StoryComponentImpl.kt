/*
 * Builds the story screen's view-model provider for StoryComponentImpl. It takes the loader,
 * router and back-button bindings from the flow component and the analytics binding from the app
 * component, then stores one wrapped factory in factoryProvider.
 */
package com.welsavel.android.apps.news.di.app

import com.welsavel.android.apps.analytics.AnalyticsManager
import com.welsavel.android.apps.common_android.presentation.FlowRouter
import com.welsavel.android.apps.news_data.StoryBackButtonStatusSettingsImpl_Factory
import com.welsavel.android.apps.news_presentation.presentation.story.AdStoryLoader_Factory
import com.welsavel.android.apps.news_presentation.presentation.story.NewsStoryLoader_Factory
import com.welsavel.android.apps.news_presentation.presentation.story.StoryManager
import com.welsavel.android.apps.news_presentation.presentation.story.di.StoryViewModelProvider_Factory
import com.welsavel.android.apps.news_presentation.presentation.story.di.StoryViewModelProvider_Factory_Impl
import dagger.internal.InstanceFactory
import javax.inject.Provider

/**
 * The body of DaggerNewsHubAppComponent.StoryComponentImpl's init, which builds the story
 * view-model provider by combining bindings from the app component and the flow component. The
 * class itself is nested in DaggerNewsHubAppComponent, where every caller names it.
 */
    @Suppress("UNCHECKED_CAST")
    internal fun DaggerNewsHubAppComponent.StoryComponentImpl.initialize(
        newsFlowComponentImpl: DaggerNewsHubAppComponent.NewsFlowComponentImpl,
    ) {
        val newsStoryLoaderProvider: NewsStoryLoader_Factory = newsFlowComponentImpl.newsStoryLoaderProvider
        val adStoryLoaderProvider: AdStoryLoader_Factory = newsFlowComponentImpl.adStoryLoaderProvider
        val provideFlowRouterProvider: Provider<FlowRouter> = newsFlowComponentImpl.provideFlowRouterProvider
        // Analytics is the only binding read from the enclosing app component rather than from the
        // flow component passed in.
        val provideAnalyticsManagerProvider: Provider<AnalyticsManager> =
            newsHubAppComponentImpl.provideAnalyticsManagerProvider
        val storyBackButtonStatusSettingsImplProvider: StoryBackButtonStatusSettingsImpl_Factory =
            newsFlowComponentImpl.storyBackButtonStatusSettingsImplProvider
        // Both loader factories are cast to Provider<StoryManager> to fill the factory's two
        // StoryManager slots, so the argument order decides which loader lands in which slot.
        val factory = StoryViewModelProvider_Factory(
            newsStoryLoaderProvider as Provider<StoryManager>,
            adStoryLoaderProvider as Provider<StoryManager>,
            provideFlowRouterProvider,
            provideAnalyticsManagerProvider,
            storyBackButtonStatusSettingsImplProvider,
        )
        // InstanceFactory returns this same StoryViewModelProvider_Factory_Impl on every get, so
        // every reader of factoryProvider shares one wrapper around the factory above.
        factoryProvider = InstanceFactory.create(StoryViewModelProvider_Factory_Impl(factory)) as InstanceFactory<*>
    }
