/*
 * Wires the per-activity object graph of the news app. initialize builds one provider per
 * dependency, takes app-wide providers from newsHubAppComponentImpl and chains them into
 * activity-level ones. The inject functions then copy instances or providers from those fields
 * onto an activity. Providers wrapped in DoubleCheck.provider create their object on the first
 * get() and return it on every later call for this component, while bare factories build a new
 * object on each get(). initialize must run before either inject function, since both read fields
 * it assigns, and within initialize each provider is built only after the providers it is handed.
 */
package com.welsavel.android.apps.news.di.app

import android.content.Context
import androidx.fragment.app.FragmentActivity

import com.welsavel.android.apps.ads_data.di.AdsModule_ProvideAdViewsManagerFactory
import com.welsavel.android.apps.ads_data.di.AdsModule_ProvideAdsApiFactory
import com.welsavel.android.apps.ads_data.di.AdsModule_ProvideAdsIdProviderFactory
import com.welsavel.android.apps.ads_data.di.AdsModule_ProvideAdsManagerFactory
import com.welsavel.android.apps.ads_data.di.AdsModule_ProvideAdsRepositoryFactory
import com.welsavel.android.apps.ads_data.di.AdsModule_ProvideAdsUseCaseFactory
import com.welsavel.android.apps.ads_data.di.AdsModule_ProvideLoadAdsUseCaseFactory
import com.welsavel.android.apps.ads_domain.BannerIdProvider
import com.welsavel.android.apps.common_android.presentation.ImageSizeResolver
import com.welsavel.android.apps.common_android.presentation.PublisherDataManager
import com.welsavel.android.apps.common_android.presentation.ResourceResolver
import com.welsavel.android.apps.common_android.presentation.ResourceResolverImpl_Factory
import com.welsavel.android.apps.common_domain.DateTimeHandler
import com.welsavel.android.apps.common_domain.settings.OnBoardingSettings
import com.welsavel.android.apps.location_domain.LocationRetrieveStateInteractor_Factory
import com.welsavel.android.apps.location_domain.LocationRetrieveStateUseCase
import com.welsavel.android.apps.location_presentation.di.LocationPresentationModule_Companion_ProvideSetLocationUseCaseFactory
import com.welsavel.android.apps.location_presentation.di.LocationPresentationModule_Companion_ProvideUiLocationHandlerFactory
import com.welsavel.android.apps.location_presentation.ui.LocationAwareVm_Factory
import com.welsavel.android.apps.news.AdsIdProviderImpl_Factory
import com.welsavel.android.apps.news.AppActivity
import com.welsavel.android.apps.news.AppInitializer
import com.welsavel.android.apps.news.AppOpenSourceResolver
import com.welsavel.android.apps.news.AppOpenSourceResolver_Factory
import com.welsavel.android.apps.news.FeedbackActivity
import com.welsavel.android.apps.news.LegalPopUpController
import com.welsavel.android.apps.news.LegalPopUpController_Factory
import com.welsavel.android.apps.news.data.ImageSizeResolverImpl_Factory
import com.welsavel.android.apps.news.data.date.PublishedDateTimeFormatter
import com.welsavel.android.apps.news.data.date.PublishedDateTimeFormatterImpl_Factory
import com.welsavel.android.apps.news.data.settings.OnBoardingSettingsImpl_Factory
import com.welsavel.android.apps.news.di.activity.ActivityModule_Companion_ProvideHomeRouterFactory
import com.welsavel.android.apps.news.di.activity.AppPresentationModule_Companion_ProvidePublisherLogoLoaderFactory
import com.welsavel.android.apps.news.di.activity.DateTimeModule_Companion_ProvideDateTimeHandlerFactory
import com.welsavel.android.apps.news.notifications.NotificationStatusReporter
import com.welsavel.android.apps.news.notifications.NotificationsStatusChecker_Factory
import com.welsavel.android.apps.news_data.di.NewsDataModule_ProvideLocalRequestStorageFactory
import com.welsavel.android.apps.news_data.di.NewsDataModule_ProvideNewsDataStorageFactory
import com.welsavel.android.apps.news_data.di.`NewsDataModule_ProvideNewsRepository$news_welsaVelReleaseFactory`
import com.welsavel.android.apps.news_presentation.presentation.cct.ChromeCustomTabsHandlerImpl
import com.welsavel.android.apps.news_presentation.presentation.cct.ChromeCustomTabsHandlerImpl_Factory
import com.welsavel.android.apps.settings.data.AppMetaSharedPreferences
import com.welsavel.android.apps.weather_presentation.di.WeatherPresentationModule_ProvideDailyMapperFactory
import com.welsavel.android.apps.weather_presentation.di.WeatherPresentationModule_ProvideHourlyMapperFactory
import com.welsavel.android.apps.weather_presentation.presentation.WeatherIconResolverImpl_Factory

import dagger.internal.DoubleCheck
import dagger.internal.InstanceFactory

import javax.inject.Provider

/**
 * The bodies of DaggerNewsHubAppComponent.NewsHubActivityComponentImpl's initialize() and inject
 * calls. The class itself is nested in DaggerNewsHubAppComponent, where every caller names it.
 */

    @Suppress("UNCHECKED_CAST")
    internal fun DaggerNewsHubAppComponent.NewsHubActivityComponentImpl.initialize(activity: FragmentActivity) {
        // Unscoped factory: every get() builds a new checker from the app-wide context, analytics
        // and shared-preferences providers. AppActivity receives it as a Provider rather than as
        // an instance.
        this.notificationsStatusCheckerProvider = NotificationsStatusChecker_Factory(
            newsHubAppComponentImpl.contextProvider,
            newsHubAppComponentImpl.provideAnalyticsManagerProvider,
            newsHubAppComponentImpl.provideSharedPreferencesProvider
        )
        this.legalPopUpControllerProvider = LegalPopUpController_Factory(
            newsHubAppComponentImpl.bindAppLocaleSettingsProvider
        )
        // Memoized, so every get() on this component, from either inject function, yields the same
        // router. InstanceHolder.INSTANCE is a shared factory with no inputs.
        this.provideHomeRouterProvider = DoubleCheck.provider(
            ActivityModule_Companion_ProvideHomeRouterFactory.InstanceHolder.INSTANCE
        )
        // Scoped so that the UI location handler and LocationAwareVm, which are both handed this
        // provider, share one set-location use case within the component.
        this.provideSetLocationUseCaseProvider = DoubleCheck.provider(
            LocationPresentationModule_Companion_ProvideSetLocationUseCaseFactory(
                newsHubAppComponentImpl.provideLocationRepositoryProvider,
                newsHubAppComponentImpl.bindDispatcherProvider
            )
        )
        // Wraps the activity passed to initialize, so each get() returns that same object. It must
        // be assigned before the UI location handler factory below takes it as an input.
        this.activityProvider = InstanceFactory.create(activity) as InstanceFactory<FragmentActivity>
        this.provideUiLocationHandlerProvider = DoubleCheck.provider(
            LocationPresentationModule_Companion_ProvideUiLocationHandlerFactory(
                provideSetLocationUseCaseProvider,
                activityProvider
            )
        )
        // Unscoped, so each get() through AppActivity's openSourceProvider yields a fresh
        // resolver.
        this.appOpenSourceResolverProvider = AppOpenSourceResolver_Factory(
            newsHubAppComponentImpl.provideAnalyticsManagerProvider,
            0
        )
        this.chromeCustomTabsHandlerImplProvider = ChromeCustomTabsHandlerImpl_Factory(
            newsHubAppComponentImpl.provideRemoteConfigManagerProvider
        )
        // The repository is scoped to this component and built from four app-wide providers.
        // Nothing is constructed until the first get().
        this.`provideNewsRepository$news_welsaVelReleaseProvider` = DoubleCheck.provider(
            `NewsDataModule_ProvideNewsRepository$news_welsaVelReleaseFactory`(
                newsHubAppComponentImpl.`provideNewsApi$news_welsaVelReleaseProvider`,
                newsHubAppComponentImpl.provideConnectivityListenerProvider,
                newsHubAppComponentImpl.bindDispatcherProvider,
                newsHubAppComponentImpl.`provideNewsCache$news_welsaVelReleaseProvider`
            )
        )
        // Left unscoped, so every get() on it creates a new API object. Both the ads repository
        // and the ads manager are handed this same provider, so it must be assigned before either
        // of them.
        this.provideAdsApiProvider = AdsModule_ProvideAdsApiFactory(
            newsHubAppComponentImpl.providePartnerOkHttpClientProvider,
            newsHubAppComponentImpl.provideConverterFactoryProvider
        )
        // Distinct from provideAdsIdProvider2 further down. This one comes from AdsModule with
        // context and dispatcher inputs and feeds only the ads repository.
        this.provideAdsIdProvider = DoubleCheck.provider(
            AdsModule_ProvideAdsIdProviderFactory(
                newsHubAppComponentImpl.contextProvider,
                newsHubAppComponentImpl.bindDispatcherProvider
            )
        )
        // Needs provideAdsApiProvider and provideAdsIdProvider to be assigned first. Being
        // memoized, it lets the load-ads use case and the ads use case share one repository.
        this.provideAdsRepositoryProvider = DoubleCheck.provider(
            AdsModule_ProvideAdsRepositoryFactory(
                provideAdsApiProvider,
                newsHubAppComponentImpl.bindAppLocaleSettingsProvider,
                provideAdsIdProvider,
                newsHubAppComponentImpl.bindDispatcherProvider,
                newsHubAppComponentImpl.provideConnectivityListenerProvider,
                newsHubAppComponentImpl.provideSponsoredCacheProvider
            )
        )
        // Unscoped use case over the shared repository: each get() creates a new use case, but all
        // of them reach the same repository.
        this.provideLoadAdsUseCaseProvider = AdsModule_ProvideLoadAdsUseCaseFactory(
            provideAdsRepositoryProvider,
            newsHubAppComponentImpl.bindDispatcherProvider
        )
        // WeatherIconResolverImpl_Factory.InstanceHolder.INSTANCE takes no inputs, so the daily
        // mapper depends on nothing from the app component.
        this.provideDailyMapperProvider = WeatherPresentationModule_ProvideDailyMapperFactory(
            WeatherIconResolverImpl_Factory.InstanceHolder.INSTANCE
        )
        // The cast narrows the app-wide context provider to Provider<Context>. The scoped wrapper
        // on the next assignment is what the date formatter, banner id provider and image size
        // resolver all receive, so they share one resolver.
        this.resourceResolverImplProvider = ResourceResolverImpl_Factory(
            newsHubAppComponentImpl.contextProvider as Provider<Context>
        )
        this.bindResourceResolverProvider =
            DoubleCheck.provider(resourceResolverImplProvider) as Provider<ResourceResolver>
        this.publishedDateTimeFormatterImplProvider =
            PublishedDateTimeFormatterImpl_Factory(bindResourceResolverProvider)
        // Date-time chain: resource resolver to published-date formatter to this handler to the
        // hourly mapper. The formatter and handler links are unscoped, so a new formatter and
        // handler are made whenever the hourly mapper is built.
        this.provideDateTimeHandlerProvider = DateTimeModule_Companion_ProvideDateTimeHandlerFactory(
            newsHubAppComponentImpl.contextProvider,
            publishedDateTimeFormatterImplProvider as Provider<PublishedDateTimeFormatter>
        )
        this.provideHourlyMapperProvider = WeatherPresentationModule_ProvideHourlyMapperFactory(
            provideDateTimeHandlerProvider as Provider<DateTimeHandler>
        )
        // This storage and the news data storage below read the same app-wide shared-preferences
        // provider, and each is memoized separately.
        this.provideLocalRequestStorageProvider = DoubleCheck.provider(
            NewsDataModule_ProvideLocalRequestStorageFactory(
                newsHubAppComponentImpl.provideSharedPreferencesProvider
            )
        )
        // The ads use case below combines this memoized manager with the memoized repository, so
        // it has to follow both.
        this.provideAdsManagerProvider = DoubleCheck.provider(
            AdsModule_ProvideAdsManagerFactory(
                provideAdsApiProvider,
                newsHubAppComponentImpl.bindDispatcherProvider
            )
        )
        this.provideAdsUseCaseProvider = DoubleCheck.provider(
            AdsModule_ProvideAdsUseCaseFactory(
                provideAdsRepositoryProvider,
                provideAdsManagerProvider
            )
        )
        this.provideNewsDataStorageProvider = DoubleCheck.provider(
            NewsDataModule_ProvideNewsDataStorageFactory(
                newsHubAppComponentImpl.provideSharedPreferencesProvider
            )
        )
        // The BannerIdProvider here comes from AdsIdProviderImpl over the shared resource
        // resolver. The ad views manager built from it stays unscoped.
        this.adsIdProviderImplProvider = AdsIdProviderImpl_Factory(bindResourceResolverProvider)
        this.provideAdsIdProvider2 =
            DoubleCheck.provider(adsIdProviderImplProvider) as Provider<BannerIdProvider>
        this.provideAdViewsManagerProvider = AdsModule_ProvideAdViewsManagerFactory(
            provideAdsIdProvider2,
            newsHubAppComponentImpl.bindAppLocaleSettingsProvider,
            newsHubAppComponentImpl.bindAdSettingsProvider
        )
        // DoubleCheck makes the publisher logo loader a single instance for this component, and
        // the cast exposes it as Provider<PublisherDataManager>.
        this.providePublisherLogoLoaderProvider = DoubleCheck.provider(
            AppPresentationModule_Companion_ProvidePublisherLogoLoaderFactory.InstanceHolder.INSTANCE
        ) as Provider<PublisherDataManager>
        // Same two-step pattern as the resource resolver: first an unscoped implementation
        // factory, then a DoubleCheck wrapper cast to the interface type. As a result, consumers
        // get one onboarding settings object.
        this.onBoardingSettingsImplProvider = OnBoardingSettingsImpl_Factory(
            newsHubAppComponentImpl.provideSharedPreferencesProvider
        )
        this.provideOnBoardingSettingsProvider =
            DoubleCheck.provider(onBoardingSettingsImplProvider) as Provider<OnBoardingSettings>
        this.locationRetrieveStateInteractorProvider =
            LocationRetrieveStateInteractor_Factory(
                newsHubAppComponentImpl.provideLocationRepositoryProvider
            )
        this.bindLocationRetrieveStateUseCaseProvider =
            DoubleCheck.provider(
                locationRetrieveStateInteractorProvider
            ) as Provider<LocationRetrieveStateUseCase>
        // LocationAwareVm gets the same memoized set-location provider as the UI location handler.
        this.locationAwareVmProvider = LocationAwareVm_Factory(provideSetLocationUseCaseProvider)
        this.imageSizeResolverImplProvider = ImageSizeResolverImpl_Factory(
            newsHubAppComponentImpl.contextProvider,
            bindResourceResolverProvider
        )
        this.bindImageSizeResolverProvider =
            DoubleCheck.provider(imageSizeResolverImplProvider) as Provider<ImageSizeResolver>
    }

    @Suppress("UNCHECKED_CAST")
    internal fun DaggerNewsHubAppComponent.NewsHubActivityComponentImpl.injectAppActivity(appActivity: AppActivity): AppActivity {
        appActivity.locationRepository = newsHubAppComponentImpl.provideLocationRepositoryProvider.get()
        appActivity.locationCheckerProvider = newsHubAppComponentImpl.bindLocationAvailabilityCheckerProvider
        appActivity.notificationsCheckerProvider =
            notificationsStatusCheckerProvider as Provider<NotificationStatusReporter>
        appActivity.popUpControllerProvider = legalPopUpControllerProvider as Provider<LegalPopUpController>
        appActivity.analyticsManager = newsHubAppComponentImpl.provideAnalyticsManagerProvider.get()
        appActivity.ciceroneApp = provideHomeRouterProvider.get()
        // Built directly on each injection rather than through a provider. Each injected activity
        // therefore gets its own wrapper around the shared preferences instance.
        appActivity.appMetaSettings = AppMetaSharedPreferences(
            newsHubAppComponentImpl.provideSharedPreferencesProvider.get()
        )
        appActivity.locationHandler = provideUiLocationHandlerProvider.get()
        appActivity.openSourceProvider = appOpenSourceResolverProvider as Provider<AppOpenSourceResolver>
        // AppActivity reads the application and the messaging initializer back from it.
        appActivity.initializer = AppInitializer(
            newsHubAppComponentImpl.context,
            newsHubAppComponentImpl.provideNotificationAndMessagingInitManagerProvider.get()
        )
        appActivity.globalState = newsHubAppComponentImpl.bindGlobalStateProvider.get()
        // Constructed here from the current remote config manager, so each injection creates a new
        // handler.
        appActivity.chromeCustomTabsHandler = ChromeCustomTabsHandlerImpl(
            newsHubAppComponentImpl.provideRemoteConfigManagerProvider.get()
        )
        appActivity.autoUpdateWorkerSettings = newsHubAppComponentImpl.bindAutoUpdateSettingsProvider.get()
        appActivity.visitedCategoriesSettings = newsHubAppComponentImpl.bindVisitedCategoriesStorageProvider.get()
        // Resolved through a method on the app component rather than through a provider field.
        appActivity.weatherDataStorage = newsHubAppComponentImpl.weatherDataStorageImpl()
        return appActivity
    }

    /**
     * Sets only the router. Because provideHomeRouterProvider is memoized, a FeedbackActivity and
     * an AppActivity injected through the same component instance hold the same router.
     */
    internal fun DaggerNewsHubAppComponent.NewsHubActivityComponentImpl.injectFeedbackActivity(feedbackActivity: FeedbackActivity): FeedbackActivity {
        feedbackActivity.ciceroneApp = provideHomeRouterProvider.get()
        return feedbackActivity
    }
