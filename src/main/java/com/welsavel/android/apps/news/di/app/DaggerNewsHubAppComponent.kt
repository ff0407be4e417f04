package com.welsavel.android.apps.news.di.app

import com.welsavel.android.apps.feedback.data.FeedbackRepositoryImpl_Factory
import com.welsavel.android.apps.feedback.di.FeedbackComponent
import com.welsavel.android.apps.feedback.di.`FeedbackModule_Companion_ProvideFeedbackViewModel$feedback_releaseFactory`
import com.welsavel.android.apps.news_presentation.di.HomeScreenModule_Companion_ProvideHomeViewModelFactory
import com.welsavel.android.apps.news_presentation.di.NewsFlowComponent
import com.welsavel.android.apps.news_presentation.presentation.FeedViewModelProvider_Factory
import com.welsavel.android.apps.news_presentation.presentation.FeedViewModelProvider_Factory_Impl
import com.welsavel.android.apps.news_presentation.presentation.visual_brief.local.VisualBriefLocalFragment_Factory
import com.welsavel.android.apps.news_presentation.presentation.visual_brief.root.VisualBriefRootFragment_Factory
import com.welsavel.android.apps.news_presentation.presentation.visual_brief.weather.VisualBriefWeatherFragment_Factory
import com.welsavel.android.apps.settings.di.InfoPageModule_ProvideApiFactory
import com.welsavel.android.apps.settings.di.`InfoPageModule_ProvideCacheableResources$settings_welsaVelReleaseFactory`
import com.welsavel.android.apps.settings.presentation.infopage.InfoPageViewModelProvider_Factory
import com.welsavel.android.apps.settings.presentation.infopage.InfoPageViewModelProvider_Factory_Impl
import dagger.internal.InstanceFactory

/**
 * Holds the component implementations. Each nested class builds its providers from the app-level
 * and activity-level components passed in.
 */
class DaggerNewsHubAppComponent {
    /**
     * Carries the app and activity components so a news-flow component can be created against both
     * scopes.
     */
    class NewsFlowComponentFactory(
        @JvmField val newsHubAppComponentImpl: NewsHubAppComponentImpl,
        @JvmField val newsHubActivityComponentImpl: NewsHubActivityComponentImpl
    ) : NewsFlowComponent.Factory

    /**
     * Carries the same pair of parent components for creating a feedback component.
     */
    class FeedbackComponentFactory(
        @JvmField val newsHubAppComponentImpl: NewsHubAppComponentImpl,
        @JvmField val newsHubActivityComponentImpl: NewsHubActivityComponentImpl
    ) : FeedbackComponent.Factory

    /**
     * Joins three scopes: app, activity and settings flow. Only the app component is kept as a
     * field; the activity and settings-flow components are read once in init and not retained.
     */
    class InfoPageComponentImpl(
        @JvmField val newsHubAppComponentImpl: NewsHubAppComponentImpl,
        newsHubActivityComponentImpl: NewsHubActivityComponentImpl,
        settingsFlowComponentImpl: SettingsFlowComponentImpl
    ) {
        @JvmField
        var provideApiProvider: InfoPageModule_ProvideApiFactory

        @JvmField
        var `provideCacheableResources$settings_welsaVelReleaseProvider`: `InfoPageModule_ProvideCacheableResources$settings_welsaVelReleaseFactory`

        @JvmField
        var factoryProvider: InstanceFactory<*>
        /**
         * The order matters. Each provider must be assigned before the next factory takes it as an
         * argument. The API provider feeds the cacheable-resources provider, which in turn feeds
         * the view-model provider factory.
         */
        init {
            this.provideApiProvider =
                InfoPageModule_ProvideApiFactory(newsHubAppComponentImpl.provideOkHttpClientProvider, 0)
            // Built from app-scope context, connectivity and dispatcher providers plus this
            // component's own API provider.
            this.`provideCacheableResources$settings_welsaVelReleaseProvider` =
                `InfoPageModule_ProvideCacheableResources$settings_welsaVelReleaseFactory`(
                    newsHubAppComponentImpl.contextProvider,
                    this.provideApiProvider,
                    newsHubAppComponentImpl.provideConnectivityListenerProvider,
                    newsHubAppComponentImpl.bindDispatcherProvider
                )
            // InstanceFactory returns the same wrapped object on every get(). Every consumer of
            // factoryProvider therefore shares one InfoPageViewModelProvider factory.
            this.factoryProvider = InstanceFactory.create(
                InfoPageViewModelProvider_Factory_Impl(
                    InfoPageViewModelProvider_Factory(
                        newsHubActivityComponentImpl.bindResourceResolverProvider,
                        settingsFlowComponentImpl.provideFlowRouterProvider,
                        this.`provideCacheableResources$settings_welsaVelReleaseProvider`
                    )
                )
            ) as InstanceFactory<*>
        }
    }

    /**
     * Unlike the info-page and home components, this one depends only on the app scope.
     */
    class FeedbackComponentImpl(@JvmField val newsHubAppComponentImpl: NewsHubAppComponentImpl):
        FeedbackComponent {
        @JvmField
        var feedbackRepositoryImplProvider: FeedbackRepositoryImpl_Factory
        @JvmField
        var `provideFeedbackViewModel$feedback_releaseProvider`: `FeedbackModule_Companion_ProvideFeedbackViewModel$feedback_releaseFactory`
        /**
         * The repository provider is assigned first because the view-model factory is built from
         * it.
         */
        init {
            this.feedbackRepositoryImplProvider = FeedbackRepositoryImpl_Factory(
                newsHubAppComponentImpl.`provideFeedbackApi$dt_news_v3_5_0_5857_digitalTurbineReleaseProvider`
            )
            this.`provideFeedbackViewModel$feedback_releaseProvider` =
                `FeedbackModule_Companion_ProvideFeedbackViewModel$feedback_releaseFactory`(
                    feedbackRepositoryImplProvider
                )
        }
    }

    /**
     * Joins app, activity and news-flow scopes. The news-flow component is read only in init and
     * is not kept as a field.
     */
    class HomeComponentImpl(
        @JvmField val newsHubAppComponentImpl: NewsHubAppComponentImpl,
        @JvmField val newsHubActivityComponentImpl: NewsHubActivityComponentImpl,
        newsFlowComponentImpl: NewsFlowComponentImpl
    ) {
        @JvmField
        var provideHomeViewModelProvider: HomeScreenModule_Companion_ProvideHomeViewModelFactory

        @JvmField
        var factoryProvider: InstanceFactory<*>

        @JvmField
        var visualBriefRootFragmentProvider: VisualBriefRootFragment_Factory

        @JvmField
        var visualBriefLocalFragmentProvider: VisualBriefLocalFragment_Factory

        @JvmField
        var visualBriefWeatherFragmentProvider: VisualBriefWeatherFragment_Factory
        /**
         * factoryProvider must be assigned before the three visual-brief fragment factories,
         * because each of them receives it. All three then share the one FeedViewModelProvider
         * factory instance.
         */
        init {
            this.provideHomeViewModelProvider =
                HomeScreenModule_Companion_ProvideHomeViewModelFactory(
                    newsHubAppComponentImpl.getFollowedCategoriesInteractorProvider,
                    newsHubAppComponentImpl.provideAnalyticsManagerProvider,
                    newsFlowComponentImpl.provideFlowRouterProvider,
                    newsHubAppComponentImpl.bindDispatcherProvider,
                    newsHubAppComponentImpl.provideAppConfigProvider,
                    newsHubAppComponentImpl.bindAppLocaleSettingsProvider,
                    newsHubAppComponentImpl.bindGlobalStateProvider,
                    newsHubAppComponentImpl.provideLocationRepositoryProvider,
                    newsHubAppComponentImpl.`provideWeatherRepository$weather_releaseProvider`
                )
            // The feed view-model factory draws from all three scopes. Routing, story loading and
            // on-viewed requests come from the news flow. Location, news storage and ads come from
            // the activity. Connectivity, analytics and visited categories come from the app.
            this.factoryProvider = InstanceFactory.create(
                FeedViewModelProvider_Factory_Impl(
                    FeedViewModelProvider_Factory(
                        newsFlowComponentImpl.feedManagerFactoryImplementationProvider,
                        newsHubAppComponentImpl.provideAnalyticsManagerProvider,
                        newsFlowComponentImpl.performOnViewedRequestInteractorProvider,
                        newsFlowComponentImpl.provideFlowRouterProvider,
                        newsFlowComponentImpl.newsStoryLoaderProvider,
                        newsFlowComponentImpl.adStoryLoaderProvider,
                        newsHubActivityComponentImpl.provideUiLocationHandlerProvider,
                        newsHubActivityComponentImpl.provideNewsDataStorageProvider,
                        newsHubAppComponentImpl.provideConnectivityListenerProvider,
                        newsHubAppComponentImpl.bindVisitedCategoriesStorageProvider,
                        newsHubActivityComponentImpl.provideAdsManagerProvider
                    )
                )
            ) as InstanceFactory<*>
            // The three fragment factories take the same first nine providers in the same order.
            // Argument order is positional, so reordering here would mis-wire them.
            this.visualBriefRootFragmentProvider =
                VisualBriefRootFragment_Factory(
                    newsHubActivityComponentImpl.chromeCustomTabsHandlerImplProvider,
                    newsHubAppComponentImpl.provideAnalyticsManagerProvider,
                    this.factoryProvider,
                    newsHubActivityComponentImpl.bindResourceResolverProvider,
                    newsHubActivityComponentImpl.provideAdViewsManagerProvider,
                    newsHubActivityComponentImpl.providePublisherLogoLoaderProvider,
                    newsHubAppComponentImpl.bindAdSettingsProvider,
                    newsHubAppComponentImpl.provideRemoteConfigManagerProvider,
                    newsHubAppComponentImpl.bindVisitedCategoriesStorageProvider
                )
            // Same nine providers as the root fragment, plus the app config provider.
            this.visualBriefLocalFragmentProvider =
                VisualBriefLocalFragment_Factory(
                    newsHubActivityComponentImpl.chromeCustomTabsHandlerImplProvider,
                    newsHubAppComponentImpl.provideAnalyticsManagerProvider,
                    this.factoryProvider,
                    newsHubActivityComponentImpl.bindResourceResolverProvider,
                    newsHubActivityComponentImpl.provideAdViewsManagerProvider,
                    newsHubActivityComponentImpl.providePublisherLogoLoaderProvider,
                    newsHubAppComponentImpl.bindAdSettingsProvider,
                    newsHubAppComponentImpl.provideRemoteConfigManagerProvider,
                    newsHubAppComponentImpl.bindVisitedCategoriesStorageProvider,
                    newsHubAppComponentImpl.provideAppConfigProvider
                )
            // Same nine providers as the root fragment, followed by three more: analytics, news
            // data storage and UI location handler.
            this.visualBriefWeatherFragmentProvider =
                VisualBriefWeatherFragment_Factory(
                    newsHubActivityComponentImpl.chromeCustomTabsHandlerImplProvider,
                    newsHubAppComponentImpl.provideAnalyticsManagerProvider,
                    this.factoryProvider,
                    newsHubActivityComponentImpl.bindResourceResolverProvider,
                    newsHubActivityComponentImpl.provideAdViewsManagerProvider,
                    newsHubActivityComponentImpl.providePublisherLogoLoaderProvider,
                    newsHubAppComponentImpl.bindAdSettingsProvider,
                    newsHubAppComponentImpl.provideRemoteConfigManagerProvider,
                    newsHubAppComponentImpl.bindVisitedCategoriesStorageProvider,
                    newsHubAppComponentImpl.provideAnalyticsManagerProvider,
                    newsHubActivityComponentImpl.provideNewsDataStorageProvider,
                    newsHubActivityComponentImpl.provideUiLocationHandlerProvider
                )
        }
    }


}
