/*
 * Wires the news app's object graph as a tree of components. The app component is built from the
 * application and holds the process-wide providers. An activity component is made on each create
 * call over it, and flow, home, feedback, info page and story components are made on top of those.
 * Every component assigns its providers in an init block by passing its parents' provider fields
 * into factory constructors, so a parent's lateinit fields must be assigned before a child is
 * built; the objects behind them are only created when get() is called. Providers wrapped in
 * DoubleCheck keep one instance per component object and InstanceFactory always returns one fixed
 * object; the other providers are not memoized by these components. Screens and widgets receive
 * their dependencies through inject methods and through view-model and fragment factories built
 * from maps keyed by class.
 */
package com.welsavel.android.apps.news.di.app

import android.app.AlarmManager
import android.app.Application
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.SharedPreferences
import android.net.ConnectivityManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import com.welsavel.android.apps.ads_data.DeviceAdIdProvider
import com.welsavel.android.apps.ads_data.di.AdsModule_ProvideAdViewsManagerFactory
import com.welsavel.android.apps.ads_data.di.AdsModule_ProvideAdsApiFactory
import com.welsavel.android.apps.ads_data.di.AdsModule_ProvideLoadAdsUseCaseFactory
import com.welsavel.android.apps.ads_data.di.SponsoredCacheModule_ProvideSponsoredCacheFactory
import com.welsavel.android.apps.ads_data.outbrain.SponsoredCache
import com.welsavel.android.apps.ads_domain.AdsManager
import com.welsavel.android.apps.ads_domain.AdsRepository
import com.welsavel.android.apps.ads_domain.BannerIdProvider
import com.welsavel.android.apps.ads_domain.GetAdsStoryUseCase
import com.welsavel.android.apps.analytics.AnalyticsManager
import com.welsavel.android.apps.analytics.di.AnalyticsModule_ProvideAnalyticsManagerFactory
import com.welsavel.android.apps.common_android.ArticlePayloadHandler
import com.welsavel.android.apps.common_android.AttributionTextProviderImpl_Factory
import com.welsavel.android.apps.common_android.LocaleMapper
import com.welsavel.android.apps.common_android.NetworkConnectivityListenerImpl
import com.welsavel.android.apps.common_android.UpdateBroadcastSender
import com.welsavel.android.apps.common_android.UpdateBroadcastSender_Factory
import com.welsavel.android.apps.common_android.di.ChildWorkerFactory
import com.welsavel.android.apps.common_android.di.CommonModule_Companion_ProvideAuthTokenProviderFactory
import com.welsavel.android.apps.common_android.di.CommonModule_Companion_ProvideFcmTokenNotifierFactory
import com.welsavel.android.apps.common_android.di.CommonModule_Companion_ProvideRemoteConfigManagerFactory
import com.welsavel.android.apps.common_android.di.FlowNavigationModule_ProvideFlowRouterFactory
import com.welsavel.android.apps.common_android.presentation.FlowRouter
import com.welsavel.android.apps.common_android.presentation.ImageSizeResolver
import com.welsavel.android.apps.common_android.presentation.NetworkConnectivityDialog
import com.welsavel.android.apps.common_android.presentation.NetworkConnectivityDialog_Factory
import com.welsavel.android.apps.common_android.presentation.PublisherDataManager
import com.welsavel.android.apps.common_android.presentation.ResourceResolver
import com.welsavel.android.apps.common_android.presentation.ResourceResolverImpl_Factory
import com.welsavel.android.apps.common_android.settings.NewspopEnabledSettingsImpl_Factory
import com.welsavel.android.apps.common_android.settings.NotificationChannelSettingsImpl_Factory
import com.welsavel.android.apps.common_android.settings.RefreshIntervalSettingsImpl_Factory
import com.welsavel.android.apps.common_android.settings.WidgetServerConnectionErrorSettingsImpl_Factory
import com.welsavel.android.apps.common_android.token.AudienceApi
import com.welsavel.android.apps.common_android.worker.FcmTokenUpdateWorker_Factory_Factory
import com.welsavel.android.apps.common_domain.AttributionTextProvider
import com.welsavel.android.apps.common_domain.DefaultDispatcherProvider_Factory
import com.welsavel.android.apps.common_domain.DispatcherProvider
import com.welsavel.android.apps.common_domain.Mapper
import com.welsavel.android.apps.common_domain.NotificationAndMessagingInitManager
import com.welsavel.android.apps.common_domain.RemoteConfigManager
import com.welsavel.android.apps.common_domain.TopicSubscriptionManager
import com.welsavel.android.apps.common_domain.settings.AdSettings
import com.welsavel.android.apps.common_domain.settings.AppLocaleSettings
import com.welsavel.android.apps.common_domain.settings.GlobalState
import com.welsavel.android.apps.common_domain.settings.NewspopEnabledSettings
import com.welsavel.android.apps.common_domain.settings.NotificationChannelSettings
import com.welsavel.android.apps.common_domain.settings.OnBoardingSettings
import com.welsavel.android.apps.common_domain.settings.PartnerIdSettings
import com.welsavel.android.apps.common_domain.settings.RefreshIntervalSettings
import com.welsavel.android.apps.common_domain.settings.TopicSettings
import com.welsavel.android.apps.common_domain.settings.WidgetActionSettings
import com.welsavel.android.apps.common_domain.settings.WidgetServerConnectionErrorSettings
import com.welsavel.android.apps.commonnetwork.AuthTokenProvider
import com.welsavel.android.apps.commonnetwork.NetworkConnectivityListener
import com.welsavel.android.apps.commonnetwork.di.CommonNetworkModule_ProvideGsonFactory
import com.welsavel.android.apps.commonnetwork.di.CommonNetworkModule_ProvideOkHttpClientFactory
import com.welsavel.android.apps.commonnetwork.di.CommonNetworkModule_ProvidePartnerOkHttpClientFactory
import com.welsavel.android.apps.config.data.AutoUpdateWorkerSettings
import com.welsavel.android.apps.config.data.AutoUpdateWorkerSettingsImpl_Factory
import com.welsavel.android.apps.config.data.CategoryIdStorageImpl_Factory
import com.welsavel.android.apps.config.data.LocalConfigStorage
import com.welsavel.android.apps.config.data.LocalConfigStorageImpl_Factory
import com.welsavel.android.apps.config.data.VisitedCategoriesSettings
import com.welsavel.android.apps.config.data.VisitedCategoriesSettingsImpl_Factory
import com.welsavel.android.apps.config.data.network.ConfigApi
import com.welsavel.android.apps.config.di.ConfigDataModule_Companion_ProvideAppConfigProviderFactory
import com.welsavel.android.apps.config.di.ConfigDataModule_Companion_ProvideCategoryApiFactory
import com.welsavel.android.apps.config.domain.AppConfigProvider
import com.welsavel.android.apps.config.domain.CategoryIdStorage
import com.welsavel.android.apps.config.domain.GetFollowedCategoriesInteractor_Factory
import com.welsavel.android.apps.config.domain.GetFollowedCategoriesUseCase
import com.welsavel.android.apps.feedback.data.FeedbackRepositoryImpl_Factory
import com.welsavel.android.apps.feedback.data.network.FeedbackApi
import com.welsavel.android.apps.feedback.di.FeedbackComponent
import com.welsavel.android.apps.feedback.di.`FeedbackModule_Companion_ProvideFeedbackViewModel$feedback_releaseFactory`
import com.welsavel.android.apps.feedback.domain.FeedbackRepository
import com.welsavel.android.apps.location_data.data.DeviceLocationProvider
import com.welsavel.android.apps.location_data.data.DeviseLocationProviderImpl_Factory
import com.welsavel.android.apps.location_data.data.LocationSettingsImpl_Factory
import com.welsavel.android.apps.location_data.data.LocationStorage
import com.welsavel.android.apps.location_data.data.LocationStorageImpl_Factory
import com.welsavel.android.apps.location_data.di.LocationModule_Companion_ProvideLocationRepositoryFactory
import com.welsavel.android.apps.location_data.di.`LocationModule_Companion_ProvideLocationApi$location_releaseFactory`
import com.welsavel.android.apps.location_domain.LocationAvailabilityChecker
import com.welsavel.android.apps.location_domain.LocationAvailabilityCheckerImpl_Factory
import com.welsavel.android.apps.location_domain.LocationRepository
import com.welsavel.android.apps.location_domain.LocationRetrieveStateInteractor_Factory
import com.welsavel.android.apps.location_domain.LocationSettings
import com.welsavel.android.apps.location_domain.LocationRetrieveStateUseCase
import com.welsavel.android.apps.location_domain.SetLocationUseCase
import com.welsavel.android.apps.location_presentation.ui.LocationAwareVm_Factory
import com.welsavel.android.apps.location_presentation.ui.UiLocationHandler
import com.welsavel.android.apps.news.AdsIdProviderImpl_Factory
import com.welsavel.android.apps.news.AppActivity
import com.welsavel.android.apps.news.AppOpenSourceResolver_Factory
import com.welsavel.android.apps.news.DTNewsApp
import com.welsavel.android.apps.news.FeedbackActivity
import com.welsavel.android.apps.news.LegalPopUpController_Factory
import com.welsavel.android.apps.news.activity_status.ActivityStatusProvider
import com.welsavel.android.apps.news.activity_status.ActivityStatusProviderImpl_Factory
import com.welsavel.android.apps.news.data.ImageSizeResolverImpl_Factory
import com.welsavel.android.apps.news.data.IntentCreatorImpl_Factory
import com.welsavel.android.apps.news.data.date.PublishedDateTimeFormatterImpl_Factory
import com.welsavel.android.apps.news.data.settings.AdSettingsImpl_Factory
import com.welsavel.android.apps.news.data.settings.AppLocaleSettingsImpl_Factory
import com.welsavel.android.apps.news.data.settings.GlobalStateImpl_Factory
import com.welsavel.android.apps.news.data.settings.OnBoardingSettingsImpl_Factory
import com.welsavel.android.apps.news.data.settings.PartnerIdSettingsImpl
import com.welsavel.android.apps.news.data.settings.PartnerIdSettingsImpl_Factory
import com.welsavel.android.apps.news.data.settings.TopicSettingsImpl_Factory
import com.welsavel.android.apps.news.data.settings.WidgetActionSettingsImpl_Factory
import com.welsavel.android.apps.news.di.NewsHubViewModelFactory
import com.welsavel.android.apps.news.di.NotificationAndMessagingInitManagerModule_Companion_ProvideEnableAppFuncManagerFactory
import com.welsavel.android.apps.news.di.TopicModule_Companion_ProvideTopicSubscriberFactory
import com.welsavel.android.apps.news.di.activity.DateTimeModule_Companion_ProvideDateTimeHandlerFactory
import com.welsavel.android.apps.news.di.activity.NewsHubActivityComponent
import com.welsavel.android.apps.news.domain.WeatherUpdateListener
import com.welsavel.android.apps.news.notifications.DefaultNotificationCreator_Factory
import com.welsavel.android.apps.news.notifications.NotificationCreator
import com.welsavel.android.apps.news.notifications.NotificationsStatusChecker_Factory
import com.welsavel.android.apps.news.worker.AutomatedPushWorker_Factory_Factory
import com.welsavel.android.apps.news.worker.StartupWorker_Factory_Factory
import com.welsavel.android.apps.news_data.LocalRequestCoordinatesStorage
import com.welsavel.android.apps.news_data.ShowZipSettingsStorage
import com.welsavel.android.apps.news_data.StoryBackButtonStatusSettingsImpl_Factory
import com.welsavel.android.apps.news_data.di.`NewsCacheModule_ProvideNewsCache$news_welsaVelReleaseFactory`
import com.welsavel.android.apps.news_data.di.`PushArticleModule_ProvideDao$news_welsaVelReleaseFactory`
import com.welsavel.android.apps.news_data.di.`PushArticleModule_ProvideDatabase$news_welsaVelReleaseFactory`
import com.welsavel.android.apps.news_data.di.`PushArticleModule_ProvideNewsApi$news_welsaVelReleaseFactory`
import com.welsavel.android.apps.news_data.di.`PushArticleModule_ProvidePushArticleRepository$news_welsaVelReleaseFactory`
import com.welsavel.android.apps.news_data.feed.NewsCache
import com.welsavel.android.apps.news_data.network.NewsApi
import com.welsavel.android.apps.news_data.push.LoadArticleRecordCleaner
import com.welsavel.android.apps.news_data.push.db.ArticleRecordsDao
import com.welsavel.android.apps.news_data.push.db.PushArticlesDatabase
import com.welsavel.android.apps.news_domain.entity.FeedItem
import com.welsavel.android.apps.news_domain.feed.LocalFeedAvailabilityReporter_Factory
import com.welsavel.android.apps.news_domain.feed.NewsArticleRepository
import com.welsavel.android.apps.news_domain.feed.usecase.LoadCategoryNewsInteractor_Factory
import com.welsavel.android.apps.news_domain.feed.usecase.LoadFeedUseCase
import com.welsavel.android.apps.news_domain.feed.usecase.LoadLocalNewsInteractor_Factory
import com.welsavel.android.apps.news_domain.feed.usecase.LoadWeatherNewsInteractor_Factory
import com.welsavel.android.apps.news_domain.feed.usecase.PerformOnViewedRequestInteractor_Factory
import com.welsavel.android.apps.news_domain.feed.usecase.PerformOnViewedRequestUseCase
import com.welsavel.android.apps.news_domain.push.ArticleLoaderFactory_Factory
import com.welsavel.android.apps.news_domain.push.PushArticleRepository
import com.welsavel.android.apps.news_domain.story.GetNewsStoryInteractor_Factory
import com.welsavel.android.apps.news_domain.story.GetNewsStoryUseCase
import com.welsavel.android.apps.news_domain.usecase.WeatherUpdateInteractor
import com.welsavel.android.apps.news_domain.usecase.WeatherUpdateInteractorImpl_Factory
import com.welsavel.android.apps.news_presentation.di.FeedModule_Companion_ProvideFeedMapperFactory
import com.welsavel.android.apps.news_presentation.di.FeedModule_Companion_ProvideLocalFeedMapperFactory
import com.welsavel.android.apps.news_presentation.di.HomeComponent
import com.welsavel.android.apps.news_presentation.di.HomeScreenModule_Companion_ProvideHomeViewModelFactory
import com.welsavel.android.apps.news_presentation.di.NewsFlowComponent
import com.welsavel.android.apps.news_presentation.di.NewsFlowFragmentFactory
import com.welsavel.android.apps.news_presentation.home.HomeFragment
import com.welsavel.android.apps.news_presentation.home.HomeViewModel
import com.welsavel.android.apps.news_presentation.presentation.FeedViewModelProvider
import com.welsavel.android.apps.news_presentation.presentation.FeedViewModelProvider_Factory
import com.welsavel.android.apps.news_presentation.presentation.FeedViewModelProvider_Factory_Impl
import com.welsavel.android.apps.news_presentation.presentation.SettingsEmptyFragment
import com.welsavel.android.apps.news_presentation.presentation.SettingsEmptyFragment_Factory
import com.welsavel.android.apps.news_presentation.presentation.StoryLoadingFailureDialog
import com.welsavel.android.apps.news_presentation.presentation.StoryLoadingFailureDialog_Factory
import com.welsavel.android.apps.news_presentation.presentation.cct.ChromeCustomTabsHandler
import com.welsavel.android.apps.news_presentation.presentation.cct.ChromeCustomTabsHandlerImpl_Factory
import com.welsavel.android.apps.news_presentation.presentation.feed_manager.FeedManagerFactory
import com.welsavel.android.apps.news_presentation.presentation.feed_manager.FeedManagerFactoryImplementation_Factory
import com.welsavel.android.apps.news_presentation.presentation.story.AdStoryLoader_Factory
import com.welsavel.android.apps.news_presentation.presentation.story.NewsStoryLoader_Factory
import com.welsavel.android.apps.news_presentation.presentation.story.StoryManager
import com.welsavel.android.apps.news_presentation.presentation.visual_brief.local.VisualBriefLocalFeedManager
import com.welsavel.android.apps.news_presentation.presentation.visual_brief.local.VisualBriefLocalFeedManager_Factory
import com.welsavel.android.apps.news_presentation.presentation.visual_brief.local.VisualBriefLocalFeedManager_Factory_Impl
import com.welsavel.android.apps.news_presentation.presentation.visual_brief.local.VisualBriefLocalFragment
import com.welsavel.android.apps.news_presentation.presentation.visual_brief.local.VisualBriefLocalFragment_Factory
import com.welsavel.android.apps.news_presentation.presentation.visual_brief.root.VisualBriefFeedManager
import com.welsavel.android.apps.news_presentation.presentation.visual_brief.root.VisualBriefFeedManager_Factory
import com.welsavel.android.apps.news_presentation.presentation.visual_brief.root.VisualBriefFeedManager_Factory_Impl
import com.welsavel.android.apps.news_presentation.presentation.visual_brief.root.VisualBriefRootFragment
import com.welsavel.android.apps.news_presentation.presentation.visual_brief.root.VisualBriefRootFragment_Factory
import com.welsavel.android.apps.news_presentation.presentation.visual_brief.weather.VisualBriefWeatherFragment
import com.welsavel.android.apps.news_presentation.presentation.visual_brief.weather.VisualBriefWeatherFragment_Factory
import com.welsavel.android.apps.news_presentation.presentation.visual_brief.weather.WeatherFeedManager
import com.welsavel.android.apps.news_presentation.presentation.visual_brief.weather.WeatherFeedManager_Factory
import com.welsavel.android.apps.news_presentation.presentation.visual_brief.weather.WeatherFeedManager_Factory_Impl
import com.welsavel.android.apps.personalization_data.SelectedCategoriesRepositoryImpl_Factory
import com.welsavel.android.apps.personalization_domain.OnboardingWeatherInteractor_Factory
import com.welsavel.android.apps.personalization_domain.OnboardingWeatherUseCase
import com.welsavel.android.apps.personalization_domain.OrganizeCategoriesInteractor_Factory
import com.welsavel.android.apps.personalization_domain.OrganizeCategoriesUseCase
import com.welsavel.android.apps.personalization_domain.SelectCategoriesUseCase
import com.welsavel.android.apps.personalization_domain.SelectedCategoriesRepository
import com.welsavel.android.apps.personalization_presentation.OnBoardingFlowRouterImpl_Factory
import com.welsavel.android.apps.personalization_presentation.OnBoardingRootViewModel
import com.welsavel.android.apps.personalization_presentation.di.OnBoardingPresentationModule_ProvideOnBoardingFollowViewModelFactory
import com.welsavel.android.apps.personalization_presentation.di.OnBoardingPresentationModule_ProvideOnBoardingRootViewModelFactory
import com.welsavel.android.apps.personalization_presentation.di.OnBoardingPresentationModule_ProvideRetrieveLocationViewModelFactory
import com.welsavel.android.apps.personalization_presentation.di.OnBoardingPresentationModule_ProvideTabsOrganizationViewModelFactory
import com.welsavel.android.apps.personalization_presentation.di.OnboardingFlowComponent
import com.welsavel.android.apps.personalization_presentation.di.`OnBoardingPresentationModule_ProvideOnboardingWeatherViewModel$personalization_releaseFactory`
import com.welsavel.android.apps.personalization_presentation.location.RetrieveLocationViewModel
import com.welsavel.android.apps.personalization_presentation.ordering.TabsOrganizationViewModel
import com.welsavel.android.apps.personalization_presentation.selection.OnBoardingFollowViewModel
import com.welsavel.android.apps.personalization_presentation.weather.OnboardingWeatherViewModel
import com.welsavel.android.apps.settings.data.AppMetaSharedPreferences
import com.welsavel.android.apps.settings.data.infopage.InfoPageApi
import com.welsavel.android.apps.settings.di.InfoPageModule_ProvideApiFactory
import com.welsavel.android.apps.settings.di.SettingsFlowComponent
import com.welsavel.android.apps.settings.di.`InfoPageModule_ProvideCacheableResources$settings_welsaVelReleaseFactory`
import com.welsavel.android.apps.settings.di.`SettingsFlowModule_Companion_ProvideContactInfoViewModel$settings_welsaVelReleaseFactory`
import com.welsavel.android.apps.settings.di.`SettingsFlowModule_Companion_ProvideSettingsMainViewModel$settings_welsaVelReleaseFactory`
import com.welsavel.android.apps.settings.domain.ConfigAvailabilityChecker_Factory
import com.welsavel.android.apps.settings.domain.ConfigAvailabilityUseCase
import com.welsavel.android.apps.settings.presentation.contact.ContactInfoFragment
import com.welsavel.android.apps.settings.presentation.contact.ContactInfoViewModel
import com.welsavel.android.apps.settings.presentation.infopage.InfoPageViewModelProvider_Factory
import com.welsavel.android.apps.settings.presentation.infopage.InfoPageViewModelProvider_Factory_Impl
import com.welsavel.android.apps.settings.presentation.main.SettingsMainViewModel
import com.welsavel.android.apps.weather_data.WeatherDataStorageImpl
import com.welsavel.android.apps.weather_data.WeatherDataStorageImpl_Factory
import com.welsavel.android.apps.weather_data.WeatherRequestPreferenceStorage_Factory
import com.welsavel.android.apps.weather_data.WeatherRequestStorage
import com.welsavel.android.apps.weather_data.di.WeatherDataModule_Companion_ProvideWeatherApiFactory
import com.welsavel.android.apps.weather_data.di.`WeatherDataModule_Companion_ProvideWeatherRepository$weather_releaseFactory`
import com.welsavel.android.apps.weather_domain.WeatherDataStorage
import com.welsavel.android.apps.weather_domain.WeatherRepository
import com.welsavel.android.apps.weather_presentation.di.WeatherPresentationModule_ProvideDailyMapperFactory
import com.welsavel.android.apps.weather_presentation.di.WeatherPresentationModule_ProvideHourlyMapperFactory
import com.welsavel.android.apps.weather_presentation.presentation.WeatherIconResolverImpl_Factory
import com.welsavel.android.apps.widget_data.AAIDEventSettingsImpl
import com.welsavel.android.apps.widget_data.AdvertisementIdProviderImpl
import com.welsavel.android.apps.widget_data.IgniteVersionCheckerImpl
import com.welsavel.android.apps.widget_data.InstalledAppsManager
import com.welsavel.android.apps.widget_data.calculator.PeriodPassedCalculatorImpl
import com.welsavel.android.apps.widget_data.db.WidgetDatabase
import com.welsavel.android.apps.widget_data.di.StiWidgetModule_Companion_ProvideStiWidgetDbFactory
import com.welsavel.android.apps.widget_data.di.StiWidgetModule_Companion_ProvideStiWidgetRepositoryFactory
import com.welsavel.android.apps.widget_data.di.StiWidgetModule_Companion_ProvideWidgetSizeProviderFactory
import com.welsavel.android.apps.widget_data.di.WidgetDataModule_Companion_BindUpdateSchedulerFactory
import com.welsavel.android.apps.widget_data.di.WidgetDataModule_Companion_ProvideNewsPopWidgetRepositoryFactory
import com.welsavel.android.apps.widget_data.di.WidgetDataModule_Companion_ProvideWidgetDbFactory
import com.welsavel.android.apps.widget_data.di.WidgetDataModule_Companion_ProvideWidgetRepositoryFactory
import com.welsavel.android.apps.widget_data.di.`StiWidgetModule_Companion_ProvideInstalledAppsManager$widget_data_releaseFactory`
import com.welsavel.android.apps.widget_data.di.`StiWidgetModule_Companion_ProvideStiAppDao$widget_data_releaseFactory`
import com.welsavel.android.apps.widget_data.di.`StiWidgetModule_Companion_ProvideStiWidgetApi$widget_data_releaseFactory`
import com.welsavel.android.apps.widget_data.di.`WidgetDataModule_Companion_ProvideWidgetApi$widget_data_releaseFactory`
import com.welsavel.android.apps.widget_data.di.`WidgetDataModule_Companion_ProvideWidgetAppDao$widget_data_releaseFactory`
import com.welsavel.android.apps.widget_data.di.`WidgetDataModule_Companion_ProvideWidgetArticleDao$widget_data_releaseFactory`
import com.welsavel.android.apps.widget_data.di.`WidgetDataModule_Companion_ProvideWidgetContentApi$widget_data_releaseFactory`
import com.welsavel.android.apps.widget_data.storage.ContentStorageImpl
import com.welsavel.android.apps.widget_data.storage.ExtraKeysStorageImpl
import com.welsavel.android.apps.widget_data.storage.FetchTimeStorageImpl
import com.welsavel.android.apps.widget_data.storage.IntervalStorageImpl
import com.welsavel.android.apps.widget_data.storage.RetryStorageImpl
import com.welsavel.android.apps.widget_data.storage.RotationIndexesStorageImpl
import com.welsavel.android.apps.widget_data.storage.RowsAndColumnsNumberStorageImpl
import com.welsavel.android.apps.widget_data.storage.WidgetRotationNumbersStorageImpl
import com.welsavel.android.apps.widget_domain.AAIDEventSettings
import com.welsavel.android.apps.widget_domain.AdvertisementIdProvider
import com.welsavel.android.apps.widget_domain.IgniteVersionChecker
import com.welsavel.android.apps.widget_domain.ImageSizeResolver as WidgetImageSizeResolver
import com.welsavel.android.apps.widget_domain.IntentCreator
import com.welsavel.android.apps.widget_domain.UpdateScheduler
import com.welsavel.android.apps.widget_domain.WidgetSizeProvider
import com.welsavel.android.apps.widget_domain.repository.NewsPopWidgetRepository
import com.welsavel.android.apps.widget_domain.repository.StiWidgetRepository
import com.welsavel.android.apps.widget_domain.repository.WidgetRepository
import com.welsavel.android.apps.widget_domain.storage.ContentStorage
import com.welsavel.android.apps.widget_domain.storage.ExtraKeysStorage
import com.welsavel.android.apps.widget_domain.storage.FetchTimeStorage
import com.welsavel.android.apps.widget_domain.storage.IntervalStorage
import com.welsavel.android.apps.widget_domain.storage.RetryStorage
import com.welsavel.android.apps.widget_domain.storage.RotationIndexesStorage
import com.welsavel.android.apps.widget_domain.storage.RowsAndColumnsNumberStorage
import com.welsavel.android.apps.widget_presentation.AppContentDescriptionResolverImpl
import com.welsavel.android.apps.widget_presentation.AppsRowsCalculatorImpl
import com.welsavel.android.apps.widget_presentation.AppsViewCreatorImpl
import com.welsavel.android.apps.widget_presentation.AppsViewCreatorImpl_Factory
import com.welsavel.android.apps.widget_presentation.AppsViewCreatorImpl_Factory_Impl
import com.welsavel.android.apps.widget_presentation.BaseRemoteViewsFactory
import com.welsavel.android.apps.widget_presentation.BaseWidgetProvider
import com.welsavel.android.apps.widget_presentation.ContentWidgetFactory
import com.welsavel.android.apps.widget_presentation.EnableAppFuncManager
import com.welsavel.android.apps.widget_presentation.HeaderViewCreatorImpl
import com.welsavel.android.apps.widget_presentation.HeaderViewCreatorImpl_Factory
import com.welsavel.android.apps.widget_presentation.HeaderViewCreatorImpl_Factory_Impl
import com.welsavel.android.apps.widget_presentation.ImageSizeResolverImpl as WidgetImageSizeResolverImpl
import com.welsavel.android.apps.widget_presentation.NewsPopWidgetProvider
import com.welsavel.android.apps.widget_presentation.NewsViewCreatorImpl
import com.welsavel.android.apps.widget_presentation.NewsViewCreatorImpl_Factory
import com.welsavel.android.apps.widget_presentation.NewsViewCreatorImpl_Factory_Impl
import com.welsavel.android.apps.widget_presentation.RotationWorker_Factory_Factory
import com.welsavel.android.apps.widget_presentation.SendUpdateBroadcastWorker_Factory_Factory
import com.welsavel.android.apps.widget_presentation.UpdateAppsWorker_Factory_Factory
import com.welsavel.android.apps.widget_presentation.WidgetIntentCreator
import com.welsavel.android.apps.widget_presentation.WidgetRemoteConfigFetchService
import com.welsavel.android.apps.widget_presentation.di.NewsWidgetComponent
import com.welsavel.android.apps.widget_presentation.di.WidgetPresentationModule_ProvideAppWidgetManagerFactory
import com.welsavel.android.apps.widget_presentation.di.WidgetPresentationModule_ProvideHeartbeatEventHandlerFactory
import com.welsavel.android.apps.widget_presentation.di.WidgetPresentationModule_ProvideWidgetIntentCreatorFactory
import com.welsavel.android.apps.widget_presentation.heartbeat.HeartbeatEventHandler
import com.welsavel.android.apps.widget_presentation.news.NewsUpdateHandler
import com.welsavel.android.apps.widget_presentation.news.NewsWidgetProvider
import com.welsavel.android.apps.widget_presentation.news.UpdateNewsWorker
import com.welsavel.android.apps.widget_presentation.weather.WidgetWeatherDataHandler
import com.welsavel.android.apps.widget_presentation.weather.WidgetWeatherDataHandler_Factory
import com.welsavel.android.apps.widget_presentation.widget2rows.Widget2RowsFactory
import com.welsavel.android.apps.widget_presentation.widget2rows.Widget2RowsProvider
import com.welsavel.android.apps.widget_presentation.widget3rows.Widget3RowsFactory
import com.welsavel.android.apps.widget_presentation.widget3rows.Widget3RowsProvider
import com.welsavel.android.apps.widget_presentation.widget3rows_sti.Widget3RowsStiProvider
import com.welsavel.android.apps.widget_presentation.widget4rows.Widget4RowsFactory
import com.welsavel.android.apps.widget_presentation.widget4rows.Widget4RowsProvider
import com.github.terrakok.cicerone.Cicerone
import com.github.terrakok.cicerone.Router
import com.google.common.collect.ImmutableMap
import com.google.gson.Gson
import dagger.internal.DoubleCheck
import dagger.internal.InstanceFactory
import java.util.Locale
import javax.inject.Provider
import okhttp3.OkHttpClient
import retrofit2.Converter

/**
 * Holds the component implementations. Each nested class builds its providers from the app-level
 * and activity-level components passed in.
 *
 * Holds the nested component and factory types. Each flow component below is a child scope that
 * reads providers from the app and activity component instances it is handed.
 */
class DaggerNewsHubAppComponent internal constructor() {
    /**
     * Hands out news flow components over the two parent components it was given. Each create()
     * call builds a new NewsFlowComponentImpl, so each call gets its own memoized Cicerone and
     * flow router instead of sharing the ones made by an earlier call.
     */
    class NewsFlowComponentFactory(
        @JvmField val newsHubAppComponentImpl: NewsHubAppComponentImpl,
        @JvmField val newsHubActivityComponentImpl: NewsHubActivityComponentImpl
    ) : NewsFlowComponent.Factory {
        /**
         * No caching here: two create() calls on the same factory give two independent flow
         * components, which share only what the app and activity components memoize.
         */
        override fun create(): NewsFlowComponent =
            NewsFlowComponentImpl(newsHubAppComponentImpl, newsHubActivityComponentImpl)
    }

    /**
     * Holds both parent components, but only the app component reaches the feedback component,
     * because its repository and view model read nothing from the activity scope.
     */
    class FeedbackComponentFactory(
        @JvmField val newsHubAppComponentImpl: NewsHubAppComponentImpl,
        @JvmField val newsHubActivityComponentImpl: NewsHubActivityComponentImpl
    ) : FeedbackComponent.Factory {
        override fun create(): FeedbackComponent = FeedbackComponentImpl(newsHubAppComponentImpl)
    }

    /**
     * Builds the info page's view-model factory for one settings flow. The activity and settings
     * flow components are plain constructor parameters, not stored, so they are read once in init.
     * Afterwards the object keeps only the app component and the three providers below.
     */
    class InfoPageComponentImpl(
        @JvmField val newsHubAppComponentImpl: NewsHubAppComponentImpl,
        newsHubActivityComponentImpl: NewsHubActivityComponentImpl,
        settingsFlowComponentImpl: SettingsFlowComponentImpl
    ) {
        /**
         * The info page API provider over the app's memoized OkHttpClient. This component does not
         * wrap it in DoubleCheck, so nothing here memoizes the API object.
         */
        @JvmField
        var provideApiProvider: InfoPageModule_ProvideApiFactory

        /**
         * Provides the cacheable info page resources, which only the view-model provider factory
         * below reads.
         */
        @JvmField
        var `provideCacheableResources$settings_welsaVelReleaseProvider`: `InfoPageModule_ProvideCacheableResources$settings_welsaVelReleaseFactory`

        /**
         * Declared with a star projection, so a reader must cast it before calling get(). The
         * object it returns is fixed once init has run.
         */
        @JvmField
        var factoryProvider: InstanceFactory<*>
        /**
         * The order is required. The API provider goes into the resources provider, and the
         * resources provider goes into the view-model factory, and each constructor reads the
         * field it is handed at that moment.
         */
        init {
            this.provideApiProvider =
                InfoPageModule_ProvideApiFactory(newsHubAppComponentImpl.provideOkHttpClientProvider, 0)
            // Takes the application context, the API, the app's shared connectivity listener and
            // the shared dispatchers. The cast to Provider<InfoPageApi> only checks the Provider
            // type at runtime, because generic arguments are erased.
            this.`provideCacheableResources$settings_welsaVelReleaseProvider` =
                `InfoPageModule_ProvideCacheableResources$settings_welsaVelReleaseFactory`(
                    newsHubAppComponentImpl.contextProvider,
                    this.provideApiProvider as Provider<InfoPageApi>,
                    newsHubAppComponentImpl.provideConnectivityListenerProvider,
                    newsHubAppComponentImpl.bindDispatcherProvider
                )
            // InstanceFactory returns the same InfoPageViewModelProvider_Factory_Impl on every
            // get(). That object wraps an inner factory holding the activity's resource resolver,
            // the settings flow router and the resources provider, so every info page built
            // through it navigates with the one router of its settings flow.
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
     * Feedback scope: a repository over the app's memoized feedback API, and a view model over
     * that repository. Neither is memoized here, so each get() on the view-model provider goes
     * back to the module's factory.
     */
    class FeedbackComponentImpl(@JvmField val newsHubAppComponentImpl: NewsHubAppComponentImpl):
        FeedbackComponent {
        @JvmField
        var feedbackRepositoryImplProvider: FeedbackRepositoryImpl_Factory
        @JvmField
        var `provideFeedbackViewModel$feedback_releaseProvider`: `FeedbackModule_Companion_ProvideFeedbackViewModel$feedback_releaseFactory`
        /**
         * The repository provider must be assigned first, because the view-model factory's
         * constructor receives it.
         */
        init {
            // Reads the app component's feedback API provider, which is declared internal. This
            // component therefore has to sit in the same Kotlin module as the app component.
            this.feedbackRepositoryImplProvider = FeedbackRepositoryImpl_Factory(
                newsHubAppComponentImpl.`provideFeedbackApi$dt_news_v3_5_0_5857_digitalTurbineReleaseProvider`
            )
            // The cast widens the implementation factory to Provider<FeedbackRepository>, the
            // interface type the view model asks for.
            this.`provideFeedbackViewModel$feedback_releaseProvider` =
                `FeedbackModule_Companion_ProvideFeedbackViewModel$feedback_releaseFactory`(
                    feedbackRepositoryImplProvider as Provider<FeedbackRepository>
                )
        }
    }

    /**
     * One home screen's scope over the app, activity and news flow components. The news flow
     * component is used only while init wires the providers below and is not kept as a field.
     */
    class HomeComponentImpl(
        @JvmField val newsHubAppComponentImpl: NewsHubAppComponentImpl,
        @JvmField val newsHubActivityComponentImpl: NewsHubActivityComponentImpl,
        newsFlowComponentImpl: NewsFlowComponentImpl
    ) : HomeComponent {
        /**
         * The home view model's provider. It is not memoized here, and inject puts it into the
         * view-model map.
         */
        @JvmField
        var provideHomeViewModelProvider: HomeScreenModule_Companion_ProvideHomeViewModelFactory

        /**
         * One FeedViewModelProvider.Factory for this home component, shared by the root, local and
         * weather page fragments below.
         */
        @JvmField
        var factoryProvider: Provider<FeedViewModelProvider.Factory>

        /**
         * The page fragment providers are keyed by class in the fragment factory built in inject.
         * All three receive the same custom tabs handler, analytics, feed view-model factory,
         * resource resolver, ad and publisher providers, ad settings, remote config and
         * visited-categories settings.
         */
        @JvmField
        var visualBriefRootFragmentProvider: VisualBriefRootFragment_Factory

        /**
         * Takes the same arguments as the root page, plus the app config provider.
         */
        @JvmField
        var visualBriefLocalFragmentProvider: VisualBriefLocalFragment_Factory

        /**
         * Takes the same arguments as the root page, plus the news data storage and the UI
         * location handler. The analytics manager provider is passed in two positions.
         */
        @JvmField
        var visualBriefWeatherFragmentProvider: VisualBriefWeatherFragment_Factory
        /**
         * The feed view-model factory is assigned before the three fragment providers, because
         * each of them receives this.factoryProvider in its constructor.
         */
        init {
            // Nine dependencies: the followed-categories use case, analytics, the news flow's
            // memoized flow router, dispatchers, app config, locale settings, global state, and
            // the memoized location and weather repositories. As a result, the home view model
            // navigates through the same flow router as the rest of the news flow.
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
            // Wraps one factory object. Its inner factory holds the flow's feed manager factory,
            // the on-viewed request use case, the flow router, and both story loaders cast to
            // Provider<StoryManager>. It also holds the activity's location handler, data storage
            // and ads manager, and the app's connectivity listener and visited-categories
            // settings.
            this.factoryProvider = InstanceFactory.create(
                FeedViewModelProvider_Factory_Impl(
                    FeedViewModelProvider_Factory(
                        newsFlowComponentImpl.feedManagerFactoryImplementationProvider,
                        newsHubAppComponentImpl.provideAnalyticsManagerProvider,
                        newsFlowComponentImpl.performOnViewedRequestInteractorProvider,
                        newsFlowComponentImpl.provideFlowRouterProvider,
                        newsFlowComponentImpl.newsStoryLoaderProvider as Provider<StoryManager>,
                        newsFlowComponentImpl.adStoryLoaderProvider as Provider<StoryManager>,
                        newsHubActivityComponentImpl.provideUiLocationHandlerProvider,
                        newsHubActivityComponentImpl.provideNewsDataStorageProvider,
                        newsHubAppComponentImpl.provideConnectivityListenerProvider,
                        newsHubAppComponentImpl.bindVisitedCategoriesStorageProvider,
                        newsHubActivityComponentImpl.provideAdsManagerProvider
                    )
                )
            ) as Provider<FeedViewModelProvider.Factory>
            // Each page fragment receives the activity's custom tabs handler factory cast from its
            // implementation type to Provider<ChromeCustomTabsHandler>, plus this component's
            // single feed view-model factory.
            this.visualBriefRootFragmentProvider =
                VisualBriefRootFragment_Factory(
                    newsHubActivityComponentImpl.chromeCustomTabsHandlerImplProvider as Provider<ChromeCustomTabsHandler>,
                    newsHubAppComponentImpl.provideAnalyticsManagerProvider,
                    this.factoryProvider,
                    newsHubActivityComponentImpl.bindResourceResolverProvider,
                    newsHubActivityComponentImpl.provideAdViewsManagerProvider,
                    newsHubActivityComponentImpl.providePublisherLogoLoaderProvider,
                    newsHubAppComponentImpl.bindAdSettingsProvider,
                    newsHubAppComponentImpl.provideRemoteConfigManagerProvider,
                    newsHubAppComponentImpl.bindVisitedCategoriesStorageProvider
                )
            this.visualBriefLocalFragmentProvider =
                VisualBriefLocalFragment_Factory(
                    newsHubActivityComponentImpl.chromeCustomTabsHandlerImplProvider as Provider<ChromeCustomTabsHandler>,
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
            this.visualBriefWeatherFragmentProvider =
                VisualBriefWeatherFragment_Factory(
                    newsHubActivityComponentImpl.chromeCustomTabsHandlerImplProvider as Provider<ChromeCustomTabsHandler>,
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

        /**
         * The fragment factory builds the home screen's pages (and the dialogs their child
         * fragment managers restore) from this component's providers.
         */
        @Suppress("UNCHECKED_CAST")
        override fun inject(fragment: HomeFragment) {
            // The memoized analytics manager: the same object every other reader of the app
            // component gets.
            fragment.analyticsManager = newsHubAppComponentImpl.provideAnalyticsManagerProvider.get()
            // Builds a new fragment factory with a six-entry map on each inject. ImmutableMap.of
            // throws IllegalArgumentException when a class key appears twice, so adding a page
            // means adding one new key. The last three entries are dependency-free singleton
            // factories, and the Provider<Fragment> casts are unchecked.
            fragment.factory = NewsFlowFragmentFactory(
                ImmutableMap.of<Class<out Fragment>, Provider<Fragment>>(
                    VisualBriefRootFragment::class.java, visualBriefRootFragmentProvider as Provider<Fragment>,
                    VisualBriefLocalFragment::class.java, visualBriefLocalFragmentProvider as Provider<Fragment>,
                    VisualBriefWeatherFragment::class.java, visualBriefWeatherFragmentProvider as Provider<Fragment>,
                    SettingsEmptyFragment::class.java,
                    SettingsEmptyFragment_Factory.InstanceHolder.INSTANCE as Provider<Fragment>,
                    StoryLoadingFailureDialog::class.java,
                    StoryLoadingFailureDialog_Factory.InstanceHolder.INSTANCE as Provider<Fragment>,
                    NetworkConnectivityDialog::class.java,
                    NetworkConnectivityDialog_Factory.InstanceHolder.INSTANCE as Provider<Fragment>
                )
            )
            // Only the home view model is in this map. The page fragments get their view models
            // through the feed view-model factory they were given.
            fragment.viewModelFactory = NewsHubViewModelFactory(
                ImmutableMap.of<Class<out ViewModel>, Provider<ViewModel>>(
                    HomeViewModel::class.java, provideHomeViewModelProvider as Provider<ViewModel>
                )
            )
            // A separate get() on the activity's implementation factory, which nothing here
            // memoizes, cast to the interface type the fragment field expects.
            fragment.chromeCustomTabsHandler =
                newsHubActivityComponentImpl.chromeCustomTabsHandlerImplProvider.get() as ChromeCustomTabsHandler
        }
    }

  /**
   * Builds onboarding flow components. Like the other flow factories, it stores both parents and
   * makes a new component on every create() call.
   */
  public class OnboardingFlowComponentFactory(
    @JvmField public val newsHubAppComponentImpl: NewsHubAppComponentImpl,
    @JvmField public val newsHubActivityComponentImpl: NewsHubActivityComponentImpl,
  ) : OnboardingFlowComponent.Factory {
    override fun create(): OnboardingFlowComponent =
        OnboardingFlowComponentImpl(newsHubAppComponentImpl, newsHubActivityComponentImpl)
  }

  /**
   * Same shape as the onboarding factory, for the settings flow. Each created settings component
   * gets its own memoized Cicerone and flow router.
   */
  public class SettingsFlowComponentFactory(
    @JvmField public val newsHubAppComponentImpl: NewsHubAppComponentImpl,
    @JvmField public val newsHubActivityComponentImpl: NewsHubActivityComponentImpl,
  ) : SettingsFlowComponent.Factory {
    override fun create(): SettingsFlowComponent =
        SettingsFlowComponentImpl(newsHubAppComponentImpl, newsHubActivityComponentImpl)
  }

  /**
   * Onboarding scope. The Cicerone, the flow router and the selected-categories repository are
   * memoized per component object, so every onboarding screen of one flow edits one selection and
   * navigates through one router. The interactors and view models are not memoized here.
   */
  public class OnboardingFlowComponentImpl(
    @JvmField public val newsHubAppComponentImpl: NewsHubAppComponentImpl,
    @JvmField public val newsHubActivityComponentImpl: NewsHubActivityComponentImpl,
  ) : OnboardingFlowComponent {
    /**
     * Assigned first in init, because the flow router provider is built from it.
     */
    public lateinit var provideFlowCiceroneProvider: Provider<Cicerone<Router>>

    /**
     * The repository's own factory. The onboarding providers read the memoized
     * bindSelectedCategoriesRepositoryProvider instead.
     */
    public lateinit var selectedCategoriesRepositoryImplProvider:
        SelectedCategoriesRepositoryImpl_Factory

    /**
     * The single selection for the whole onboarding flow. It is passed to the onboarding flow
     * router, to the root, follow and tabs view models, and to both category interactors.
     */
    public lateinit var bindSelectedCategoriesRepositoryProvider:
        Provider<SelectedCategoriesRepository>

    /**
     * The flow's router, read by the onboarding flow router implementation and by the root view
     * model.
     */
    public lateinit var provideFlowRouterProvider: Provider<FlowRouter>

    /**
     * Not memoized. It combines analytics, the selection, onboarding settings, app config,
     * category id storage and this flow's router.
     */
    public lateinit var onBoardingFlowRouterImplProvider: OnBoardingFlowRouterImpl_Factory

    public lateinit var provideOnBoardingRootViewModelProvider:
        OnBoardingPresentationModule_ProvideOnBoardingRootViewModelFactory

    /**
     * Declared as CategoryIdStorageImpl_Factory but built over the selection repository. Where it
     * is used, it is cast to Provider<SelectCategoriesUseCase>.
     */
    public lateinit var selectCategoriesInteractorProvider: CategoryIdStorageImpl_Factory

    public lateinit var provideOnBoardingFollowViewModelProvider:
        OnBoardingPresentationModule_ProvideOnBoardingFollowViewModelFactory

    public lateinit var organizeCategoriesInteractorProvider:
        OrganizeCategoriesInteractor_Factory

    public lateinit var provideTabsOrganizationViewModelProvider:
        OnBoardingPresentationModule_ProvideTabsOrganizationViewModelFactory

    public lateinit var onboardingWeatherInteractorProvider: OnboardingWeatherInteractor_Factory

    public
    lateinit var `provideOnboardingWeatherViewModel$personalization_releaseProvider`: `OnBoardingPresentationModule_ProvideOnboardingWeatherViewModel$personalization_releaseFactory`

    public lateinit var provideRetrieveLocationViewModelProvider:
        OnBoardingPresentationModule_ProvideRetrieveLocationViewModelFactory

    /**
     * The order follows the reads: the Cicerone before the router, the repository before
     * everything that takes it, and each interactor before its view model. The activity component
     * must already have assigned its home router, onboarding settings, location state use case,
     * location-aware view model and resource resolver providers.
     */
    init {
      // The flow's Cicerone provider over the activity's home router provider. DoubleCheck means
      // every get() within this onboarding component returns one Cicerone, while a second
      // onboarding component builds its own.
      this.provideFlowCiceroneProvider = DoubleCheck.provider(AppLocaleSettingsImpl_Factory.create(newsHubActivityComponentImpl.provideHomeRouterProvider)) as Provider<Cicerone<Router>>
      this.selectedCategoriesRepositoryImplProvider =
          SelectedCategoriesRepositoryImpl_Factory(newsHubAppComponentImpl.bindLocalConfigStorageProvider)
      this.bindSelectedCategoriesRepositoryProvider =
          DoubleCheck.provider(selectedCategoriesRepositoryImplProvider as Provider<SelectedCategoriesRepository>)
      // A memoized router over this flow's Cicerone.
      this.provideFlowRouterProvider =
          DoubleCheck.provider(FlowNavigationModule_ProvideFlowRouterFactory(provideFlowCiceroneProvider))
      this.onBoardingFlowRouterImplProvider =
          OnBoardingFlowRouterImpl_Factory(newsHubAppComponentImpl.provideAnalyticsManagerProvider,
              bindSelectedCategoriesRepositoryProvider,
              newsHubActivityComponentImpl.provideOnBoardingSettingsProvider,
              newsHubAppComponentImpl.provideAppConfigProvider,
              newsHubAppComponentImpl.bindCategoryIdStorageProvider, provideFlowRouterProvider)
      // The root view model takes the partner id provider, which the app component does not
      // memoize, along with the location repository and global state, which are single instances
      // for the process.
      this.provideOnBoardingRootViewModelProvider =
          OnBoardingPresentationModule_ProvideOnBoardingRootViewModelFactory(bindSelectedCategoriesRepositoryProvider,
              newsHubAppComponentImpl.provideLocationRepositoryProvider,
              onBoardingFlowRouterImplProvider, newsHubAppComponentImpl.providePartnerIdProvider,
              provideFlowRouterProvider, newsHubAppComponentImpl.bindGlobalStateProvider)
      this.selectCategoriesInteractorProvider =
          CategoryIdStorageImpl_Factory(bindSelectedCategoriesRepositoryProvider, 1)
      // The follow screen's view model reads and edits the shared selection through the
      // select-categories use case.
      this.provideOnBoardingFollowViewModelProvider =
          OnBoardingPresentationModule_ProvideOnBoardingFollowViewModelFactory(bindSelectedCategoriesRepositoryProvider,
              selectCategoriesInteractorProvider as Provider<SelectCategoriesUseCase>)
      // Combines the shared selection with the app's single category id storage.
      this.organizeCategoriesInteractorProvider =
          OrganizeCategoriesInteractor_Factory(bindSelectedCategoriesRepositoryProvider,
              newsHubAppComponentImpl.bindCategoryIdStorageProvider)
      this.provideTabsOrganizationViewModelProvider =
          OnBoardingPresentationModule_ProvideTabsOrganizationViewModelFactory(bindSelectedCategoriesRepositoryProvider,
              organizeCategoriesInteractorProvider as Provider<OrganizeCategoriesUseCase>)
      // Onboarding weather from the app's memoized weather repository and the activity's location
      // retrieve state use case.
      this.onboardingWeatherInteractorProvider =
          OnboardingWeatherInteractor_Factory(newsHubAppComponentImpl.`provideWeatherRepository$weather_releaseProvider`,
              newsHubActivityComponentImpl.bindLocationRetrieveStateUseCaseProvider)
      // Takes the activity's location-aware view model provider and resource resolver; the last
      // two arguments are the app's dispatchers and locale settings.
      this.`provideOnboardingWeatherViewModel$personalization_releaseProvider` =
          `OnBoardingPresentationModule_ProvideOnboardingWeatherViewModel$personalization_releaseFactory`(onboardingWeatherInteractorProvider as Provider<OnboardingWeatherUseCase>,
              newsHubActivityComponentImpl.locationAwareVmProvider,
              newsHubActivityComponentImpl.bindResourceResolverProvider,
              newsHubAppComponentImpl.bindDispatcherProvider, newsHubAppComponentImpl.bindAppLocaleSettingsProvider)
      // Shares the location-aware view model provider and the location retrieve state use case
      // with the onboarding weather view model.
      this.provideRetrieveLocationViewModelProvider =
          OnBoardingPresentationModule_ProvideRetrieveLocationViewModelFactory(newsHubActivityComponentImpl.locationAwareVmProvider,
              newsHubActivityComponentImpl.bindLocationRetrieveStateUseCaseProvider, newsHubActivityComponentImpl.bindResourceResolverProvider,
              newsHubAppComponentImpl.bindDispatcherProvider)
    }

    /**
     * Five view models keyed by class. Each call builds a new map and a new
     * NewsHubViewModelFactory, but the providers in it are this component's fields, so which view
     * models result depends only on which component is asked. A repeated class key would make
     * ImmutableMap.of throw IllegalArgumentException.
     */
    override fun newsHubViewModelFactory(): NewsHubViewModelFactory =
        NewsHubViewModelFactory(ImmutableMap.of<Class<out ViewModel>, Provider<ViewModel>>(OnBoardingRootViewModel::class.java,
        (provideOnBoardingRootViewModelProvider) as Provider<ViewModel>,
        OnBoardingFollowViewModel::class.java,
        (provideOnBoardingFollowViewModelProvider) as Provider<ViewModel>,
        TabsOrganizationViewModel::class.java,
        (provideTabsOrganizationViewModelProvider) as Provider<ViewModel>,
        OnboardingWeatherViewModel::class.java,
        (`provideOnboardingWeatherViewModel$personalization_releaseProvider`) as Provider<ViewModel>,
        RetrieveLocationViewModel::class.java,
        (provideRetrieveLocationViewModelProvider) as Provider<ViewModel>))
  }

  /**
   * Settings scope with its own memoized Cicerone and flow router. The info page component reads
   * provideFlowRouterProvider from here, so info pages navigate through this flow's router.
   */
  public class SettingsFlowComponentImpl(
    @JvmField public val newsHubAppComponentImpl: NewsHubAppComponentImpl,
    @JvmField public val newsHubActivityComponentImpl: NewsHubActivityComponentImpl,
  ) : SettingsFlowComponent {
    /**
     * A self-reference exposed as a public Java field, matching the field name the app and
     * activity components use for themselves.
     */
    @JvmField public val settingsFlowComponentImpl: SettingsFlowComponentImpl = this

    /**
     * The app component the settings screens take analytics from.
     */
    override val newsHubAppComponent: NewsHubAppComponentImpl get() = newsHubAppComponentImpl

    /**
     * Returned by provideFlowCicerone(). Because it is memoized, the flow router below and the
     * caller of that method see one Cicerone.
     */
    public lateinit var provideFlowCiceroneProvider: Provider<Cicerone<Router>>

    public lateinit var configAvailabilityCheckerProvider:
        ConfigAvailabilityChecker_Factory

    public lateinit var provideFlowRouterProvider: Provider<FlowRouter>

    public lateinit var `provideSettingsMainViewModel$settings_welsaVelReleaseProvider`: `SettingsFlowModule_Companion_ProvideSettingsMainViewModel$settings_welsaVelReleaseFactory`

    public lateinit var `provideContactInfoViewModel$settings_welsaVelReleaseProvider`: `SettingsFlowModule_Companion_ProvideContactInfoViewModel$settings_welsaVelReleaseFactory`

    /**
     * Uses the same ordering as onboarding: first the Cicerone, then the config checker and the
     * router, then the two view models that take them.
     */
    init {
      this.provideFlowCiceroneProvider = DoubleCheck.provider(AppLocaleSettingsImpl_Factory.create(newsHubActivityComponentImpl.provideHomeRouterProvider)) as Provider<Cicerone<Router>>
      this.configAvailabilityCheckerProvider =
          ConfigAvailabilityChecker_Factory(newsHubAppComponentImpl.provideAppConfigProvider, 0)
      this.provideFlowRouterProvider =
          DoubleCheck.provider(FlowNavigationModule_ProvideFlowRouterFactory(provideFlowCiceroneProvider))
      // The main settings view model reads analytics, the config availability check, the
      // activity's onboarding settings and resource resolver, and navigates with this flow's
      // router.
      this.`provideSettingsMainViewModel$settings_welsaVelReleaseProvider` =
          `SettingsFlowModule_Companion_ProvideSettingsMainViewModel$settings_welsaVelReleaseFactory`(newsHubAppComponentImpl.provideAnalyticsManagerProvider,
              configAvailabilityCheckerProvider as Provider<ConfigAvailabilityUseCase>,
              newsHubActivityComponentImpl.provideOnBoardingSettingsProvider,
              newsHubActivityComponentImpl.bindResourceResolverProvider, provideFlowRouterProvider)
      // The contact info view model depends only on this flow's router.
      this.`provideContactInfoViewModel$settings_welsaVelReleaseProvider` =
          `SettingsFlowModule_Companion_ProvideContactInfoViewModel$settings_welsaVelReleaseFactory`(provideFlowRouterProvider)
    }

    /**
     * Returns the memoized Cicerone, so repeated calls on one settings component return the same
     * object.
     */
    override fun provideFlowCicerone(): Cicerone<Router> = provideFlowCiceroneProvider.get()

    /**
     * Field injection. The analytics field gets the app's single manager, and the view-model
     * factory is built anew and holds both settings view models.
     */
    override fun inject(fragment: ContactInfoFragment) {
      fragment.analyticsManager = newsHubAppComponentImpl.provideAnalyticsManagerProvider.get()
      fragment.viewModelFactory = newsHubViewModelFactory()
    }

    /**
     * Two entries, built anew on each call from this component's fields.
     */
    override fun newsHubViewModelFactory(): NewsHubViewModelFactory =
        NewsHubViewModelFactory(ImmutableMap.of<Class<out ViewModel>, Provider<ViewModel>>(SettingsMainViewModel::class.java,
        (`provideSettingsMainViewModel$settings_welsaVelReleaseProvider`) as Provider<ViewModel>,
        ContactInfoViewModel::class.java,
        (`provideContactInfoViewModel$settings_welsaVelReleaseProvider`) as Provider<ViewModel>))
  }

  /**
   * Holds only references to the app component and to one settings flow component, and declares no
   * providers of its own.
   */
  public class SettingsMainComponentImpl(
    @JvmField public val newsHubAppComponentImpl: NewsHubAppComponentImpl,
    @JvmField public val settingsFlowComponentImpl: SettingsFlowComponentImpl,
  )

    /**
     * The app-level component, built once per process by DTNewsApp. Providers wrapped in
     * DoubleCheck hand out one shared instance for the life of the process; bare factories and
     * Provider lambdas build a new instance on every get(). The init block assigns them in
     * dependency order, so a new binding must go after everything it reads.
     */
    class NewsHubAppComponentImpl(app: DTNewsApp) : NewsWidgetComponent {
        /**
         * Self-reference, the form in which activities and child components reach this component.
         */
        @JvmField
        val newsHubAppComponentImpl: NewsHubAppComponentImpl = this

        /**
         * The application itself, for callers that build objects by hand (MessagingService).
         */
        val context: Application = app

        /**
         * Returns the application on every get(). Many factories below take it after a cast to
         * Provider<Context>.
         */
        lateinit var contextProvider: Provider<Application>

        /**
         * One SharedPreferences object for the process. Every settings and storage object below
         * reads through it, so wrappers built at different times still read the same preferences
         * object.
         */
        lateinit var provideSharedPreferencesProvider: Provider<SharedPreferences>

        lateinit var provideAnalyticsManagerProvider: Provider<AnalyticsManager>

        /**
         * One dispatcher provider shared across the graph.
         */
        lateinit var bindDispatcherProvider: Provider<DispatcherProvider>

        lateinit var provideGsonProvider: Provider<Gson>

        /**
         * Not memoized: each get() builds a new settings object over the shared preferences.
         */
        lateinit var bindRefreshIntervalSettingsProvider: Provider<RefreshIntervalSettings>

        lateinit var bindAppLocaleSettingsProvider: Provider<AppLocaleSettings>

        lateinit var provideRemoteConfigManagerProvider: Provider<RemoteConfigManager>

        lateinit var provideAuthTokenProvider: Provider<AuthTokenProvider>

        /**
         * The general client, memoized. Each API provider in this document takes it, so they share
         * one connection pool and one auth token source.
         */
        lateinit var provideOkHttpClientProvider: Provider<OkHttpClient>

        lateinit var partnerIdSettingsImplProvider: Provider<PartnerIdSettingsImpl>

        /**
         * partnerIdSettingsImplProvider and this field are the same provider object under two
         * types, and neither is memoized.
         */
        lateinit var bindPartnerStorageProvider: Provider<PartnerIdSettings>

        /**
         * Not memoized. It is read by the partner OkHttp client, the NewsPop settings, the
         * onboarding root view model, and the STI and NewsPop widget repositories.
         */
        lateinit var providePartnerIdProvider: Provider<String>

        lateinit var providePartnerOkHttpClientProvider: Provider<OkHttpClient>

        lateinit var provideConverterFactoryProvider: Provider<Converter.Factory>

        lateinit var provideConverterFactoryProvider2: Provider<Converter.Factory>

        /**
         * One connectivity listener over the system ConnectivityManager, shared by the app config,
         * the weather and widget repositories, the info page resources and the feed view-model
         * factory.
         */
        lateinit var provideConnectivityListenerProvider: Provider<NetworkConnectivityListener>

        lateinit var localeMapperProvider: Provider<LocaleMapper>

        lateinit var provideCategoryApiProvider: Provider<ConfigApi>

        lateinit var bindLocalConfigStorageProvider: Provider<LocalConfigStorage>

        lateinit var bindCategoryIdStorageProvider: Provider<CategoryIdStorage>

        /**
         * The memoized app config. Home, onboarding, settings and the followed-categories use case
         * all read this one instance.
         */
        lateinit var provideAppConfigProvider: Provider<AppConfigProvider>

        /**
         * Not memoized: each get() builds a use case over the shared category id storage and app
         * config.
         */
        lateinit var getFollowedCategoriesInteractorProvider: Provider<GetFollowedCategoriesUseCase>

        lateinit var bindAutoUpdateSettingsProvider: Provider<AutoUpdateWorkerSettings>

        lateinit var bindVisitedCategoriesStorageProvider: Provider<VisitedCategoriesSettings>

        /**
         * Not memoized, unlike the auto-update and visited-categories settings above it.
         */
        lateinit var bindAdSettingsProvider: Provider<AdSettings>

        lateinit var bindGlobalStateProvider: Provider<GlobalState>

        lateinit var bindTopicSettingsProvider: Provider<TopicSettings>

        lateinit var bindWidgetActionSettingsProvider: Provider<WidgetActionSettings>

        lateinit var bindNewspopEnabledSettingsProvider: Provider<NewspopEnabledSettings>

        lateinit var bindNotificationChannelSettingsProvider: Provider<NotificationChannelSettings>

        lateinit var bindActivityStatusProvider: Provider<ActivityStatusProvider>

        /**
         * Not memoized. The location repository, the weather repository, the widget header creator
         * and the NewsPop provider each get their own storage object over the shared preferences.
         */
        lateinit var bindLocationStorageProvider: Provider<LocationStorage>

        /**
         * One location repository for the process. Home, onboarding, the weather and local feeds,
         * the NewsPop widget, the news update worker and the push article loader all read it.
         */
        lateinit var provideLocationRepositoryProvider: Provider<LocationRepository>

        lateinit var bindLocationAvailabilityCheckerProvider: Provider<LocationAvailabilityChecker>

        /**
         * Not memoized. The weather repository and the header view creator each hold one storage
         * object, and weatherDataStorageImpl() makes another on each call.
         */
        lateinit var weatherDataStorageImplProvider: Provider<WeatherDataStorageImpl>

        lateinit var `provideWeatherRepository$weather_releaseProvider`: Provider<WeatherRepository>

        lateinit var `provideNewsApi$news_welsaVelReleaseProvider`: Provider<NewsApi>

        lateinit var `provideNewsCache$news_welsaVelReleaseProvider`: Provider<NewsCache>

        lateinit var provideSponsoredCacheProvider: Provider<SponsoredCache>

        lateinit var provideDatabaseProvider: Provider<PushArticlesDatabase>

        lateinit var provideDaoProvider: Provider<ArticleRecordsDao>

        lateinit var providePushArticleRepositoryProvider: Provider<PushArticleRepository>

        /**
         * Internal visibility; in this document only the feedback component reads it.
         */
        internal lateinit var `provideFeedbackApi$dt_news_v3_5_0_5857_digitalTurbineReleaseProvider`: Provider<FeedbackApi>

        lateinit var `provideAudienceApi$dt_news_v3_5_0_5857_digitalTurbineReleaseProvider`: Provider<AudienceApi>

        lateinit var provideTopicSubscriberProvider: Provider<TopicSubscriptionManager>

        lateinit var provideNotificationAndMessagingInitManagerProvider: Provider<NotificationAndMessagingInitManager>

        /**
         * Each get() builds the chain anew, since none of the three providers for topics,
         * messaging init and app-function enabling is memoized.
         */
        lateinit var provideEnableAppFuncManagerProvider: Provider<EnableAppFuncManager>

        lateinit var updateBroadcastSenderProvider: Provider<UpdateBroadcastSender>

        /**
         * Not memoized: a new handler over the broadcast sender on each get().
         */
        lateinit var widgetWeatherDataHandlerProvider: Provider<WidgetWeatherDataHandler>

        lateinit var newsUpdateHandlerProvider: Provider<NewsUpdateHandler>

        lateinit var provideWeatherUpdateListenerProvider: Provider<WeatherUpdateListener>

        /**
         * A lambda that asks the application for the system service on each get().
         */
        lateinit var provideAlarmManagerProvider: Provider<AlarmManager>

        lateinit var provideAppWidgetManagerProvider: Provider<AppWidgetManager>

        lateinit var provideWidgetIntentCreatorProvider: Provider<WidgetIntentCreator>

        lateinit var intentCreatorProvider: Provider<IntentCreator>

        /**
         * One widget database object. The article and app DAOs of the widget repositories are both
         * derived from it.
         */
        lateinit var provideWidgetDbProvider: Provider<WidgetDatabase>

        /**
         * Not memoized. The widget repositories, the version checker and the widget providers each
         * receive their own manager.
         */
        lateinit var provideInstalledAppsManagerProvider: Provider<InstalledAppsManager>

        lateinit var advertisementIdProvider: Provider<AdvertisementIdProvider>

        lateinit var igniteVersionCheckerProvider: Provider<IgniteVersionChecker>

        lateinit var widgetServerConnectionErrorSettingsProvider: Provider<WidgetServerConnectionErrorSettings>

        lateinit var intervalStorageProvider: Provider<IntervalStorage>

        lateinit var contentStorageProvider: Provider<ContentStorage>

        lateinit var fetchTimeStorageProvider: Provider<FetchTimeStorage>

        lateinit var extraKeysStorageProvider: Provider<ExtraKeysStorage>

        lateinit var retryStorageProvider: Provider<RetryStorage>

        lateinit var rowsAndColumnsNumberStorageProvider: Provider<RowsAndColumnsNumberStorage>

        lateinit var rotationIndexesStorageProvider: Provider<RotationIndexesStorage>

        lateinit var aaidEventSettingsProvider: Provider<AAIDEventSettings>

        lateinit var bindUpdateSchedulerProvider: Provider<UpdateScheduler>

        lateinit var provideWidgetSizeProvider: Provider<WidgetSizeProvider>

        lateinit var provideHeartbeatEventHandlerProvider: Provider<HeartbeatEventHandler>

        lateinit var attributionTextProviderImplProvider: Provider<AttributionTextProvider>

        lateinit var provideWidgetRepositoryProvider: Provider<WidgetRepository>

        lateinit var provideStiWidgetRepositoryProvider: Provider<StiWidgetRepository>

        lateinit var provideNewsPopWidgetRepositoryProvider: Provider<NewsPopWidgetRepository>

        /**
         * The header, news and apps view creator factories are InstanceFactory providers, so every
         * widget provider receives the same factory object.
         */
        lateinit var headerViewCreatorFactoryProvider: Provider<HeaderViewCreatorImpl.Factory>

        lateinit var newsViewCreatorFactoryProvider: Provider<NewsViewCreatorImpl.Factory>

        lateinit var appsViewCreatorFactoryProvider: Provider<AppsViewCreatorImpl.Factory>

        /**
         * factoryProvider4 to factoryProvider11 are eight worker factories. 4 and 11 are
         * InstanceFactory providers returning one factory object; the other six are not memoized.
         */
        lateinit var factoryProvider4: Provider<ChildWorkerFactory>

        lateinit var factoryProvider5: Provider<ChildWorkerFactory>

        lateinit var factoryProvider6: Provider<ChildWorkerFactory>

        lateinit var factoryProvider7: Provider<ChildWorkerFactory>

        lateinit var factoryProvider8: Provider<ChildWorkerFactory>

        lateinit var factoryProvider9: Provider<ChildWorkerFactory>

        lateinit var factoryProvider10: Provider<ChildWorkerFactory>

        lateinit var factoryProvider11: Provider<ChildWorkerFactory>

        /**
         * The dispatchers and remote config as values, for callers that build objects by hand.
         */
        val dispatcherProvider: DispatcherProvider get() = bindDispatcherProvider.get()

        /**
         * Reads the memoized provider, so every access returns the same manager.
         */
        val remoteConfigManager: RemoteConfigManager get() = provideRemoteConfigManagerProvider.get()

        /**
         * The order of these assignments matters: each provider is assigned before a later factory
         * takes it, or reading the lateinit field throws UninitializedPropertyAccessException.
         * What holds state (preferences, databases, repositories, caches, the remote config and
         * location/weather streams) is wrapped in DoubleCheck, so every reader shares one instance.
         */
        init {
            // Runs during construction. initialize assigns every lateinit provider field declared
            // above, so no member can see one unassigned once the constructor returns.
            initialize(app)
        }

        /**
         * The suppression covers the unchecked casts from factory types to Provider of an
         * interface. Generics are erased, so a mismatched cast would only fail, as a
         * ClassCastException, when a get() result is used.
         */
        @Suppress("UNCHECKED_CAST")
        private fun initialize(app: DTNewsApp) {
            // InstanceFactory returns the same application object on every get(). It is assigned
            // first because nearly every later provider reads contextProvider.
            this.contextProvider = InstanceFactory.create(app) as Provider<Application>
            // Memoized: the first get() opens the preferences and every later get() in the process
            // returns that same object. For example, two IntervalStorageImpl objects built by
            // intervalStorageProvider both receive this single instance.
            this.provideSharedPreferencesProvider =
                DoubleCheck.provider(AppCoreModule_Companion_ProvideSharedPreferencesFactory(contextProvider))
            // The shared holder instance is wrapped in DoubleCheck, so the analytics manager is
            // built on first get() and reused by every screen and widget that takes it.
            this.provideAnalyticsManagerProvider = DoubleCheck.provider(
                AnalyticsModule_ProvideAnalyticsManagerFactory.InstanceHolder.INSTANCE
            ) as Provider<AnalyticsManager>
            this.bindDispatcherProvider = DoubleCheck.provider(
                DefaultDispatcherProvider_Factory.InstanceHolder.INSTANCE
            ) as Provider<DispatcherProvider>
            this.provideGsonProvider = DoubleCheck.provider(
                CommonNetworkModule_ProvideGsonFactory.InstanceHolder.INSTANCE
            ) as Provider<Gson>
            // The memoized remote config manager receives this provider, which is not memoized.
            this.bindRefreshIntervalSettingsProvider =
                RefreshIntervalSettingsImpl_Factory(provideSharedPreferencesProvider) as Provider<RefreshIntervalSettings>
            // Locale settings are memoized. The remote config, the location repository, the widget
            // repositories and the feed interactors, among others, all read this one object.
            this.bindAppLocaleSettingsProvider = DoubleCheck.provider(
                AppLocaleSettingsImpl_Factory(provideSharedPreferencesProvider, 0)
            ) as Provider<AppLocaleSettings>
            // Built on first get() from Gson, refresh interval settings and locale settings, then
            // shared. Widgets, the apps and push workers, the feed mappers and the home page
            // fragments all read this one instance.
            this.provideRemoteConfigManagerProvider = DoubleCheck.provider(
                CommonModule_Companion_ProvideRemoteConfigManagerFactory(
                    provideGsonProvider,
                    bindRefreshIntervalSettingsProvider,
                    bindAppLocaleSettingsProvider
                )
            )
            // The memoized auth token provider feeds both OkHttp clients, so the general and
            // partner clients share one token source.
            this.provideAuthTokenProvider =
                DoubleCheck.provider(CommonModule_Companion_ProvideAuthTokenProviderFactory(bindDispatcherProvider))
            // Assigned after the auth token provider because its constructor receives that field.
            this.provideOkHttpClientProvider =
                DoubleCheck.provider(CommonNetworkModule_ProvideOkHttpClientFactory(provideAuthTokenProvider))
            this.partnerIdSettingsImplProvider =
                PartnerIdSettingsImpl_Factory(provideSharedPreferencesProvider) as Provider<PartnerIdSettingsImpl>
            this.bindPartnerStorageProvider = partnerIdSettingsImplProvider as Provider<PartnerIdSettings>
            // Built from the implementation provider, not from the interface-typed one. The two
            // are the same object, so either would read the same preferences.
            this.providePartnerIdProvider = AppCoreModule_Companion_ProvidePartnerIdFactory(partnerIdSettingsImplProvider)
            // Ad requests carry the partner id, so they go through their own client.
            this.providePartnerOkHttpClientProvider = DoubleCheck.provider(
                CommonNetworkModule_ProvidePartnerOkHttpClientFactory(providePartnerIdProvider, provideAuthTokenProvider)
            )
            // Plain Gson for the app's APIs; the widget APIs take the Gson that knows widget content.
            this.provideConverterFactoryProvider = DoubleCheck.provider(
                NewsNetworkModule_ProvideConverterFactoryFactory(NewsNetworkModule_ProvideGsonFactory.InstanceHolder.INSTANCE)
            )
            this.provideConverterFactoryProvider2 = DoubleCheck.provider(
                WidgetNetworkModule_ProvideConverterFactoryFactory(WidgetNetworkModule_ProvideGsonFactory.InstanceHolder.INSTANCE)
            )
            // DoubleCheck runs the lambda once, on first get(), and it asks the application for
            // the ConnectivityManager. A lambda reads app and other fields when it runs, so it
            // does not constrain the assignment order the way factory constructors do.
            this.provideConnectivityListenerProvider = DoubleCheck.provider(Provider<NetworkConnectivityListener> {
                NetworkConnectivityListenerImpl(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
            })
            // Read at each get(), so attribution texts follow the device language.
            this.localeMapperProvider = Provider { LocaleMapper(Locale.getDefault()) }
            // The config API over the general client and the app's Gson converter.
            this.provideCategoryApiProvider = DoubleCheck.provider(
                ConfigDataModule_Companion_ProvideCategoryApiFactory(provideOkHttpClientProvider, provideConverterFactoryProvider)
            )
            this.bindLocalConfigStorageProvider = DoubleCheck.provider(
                LocalConfigStorageImpl_Factory(provideSharedPreferencesProvider, provideGsonProvider)
            ) as Provider<LocalConfigStorage>
            // Memoized category id storage, shared by the app config, the followed-categories use
            // case and the onboarding interactors.
            this.bindCategoryIdStorageProvider = DoubleCheck.provider(
                CategoryIdStorageImpl_Factory(provideSharedPreferencesProvider, 0)
            ) as Provider<CategoryIdStorage>
            // Must come after the five providers it takes. It is built on first get() and shared
            // after that.
            this.provideAppConfigProvider = DoubleCheck.provider(
                ConfigDataModule_Companion_ProvideAppConfigProviderFactory(
                    provideCategoryApiProvider,
                    bindDispatcherProvider,
                    provideConnectivityListenerProvider,
                    bindLocalConfigStorageProvider,
                    bindCategoryIdStorageProvider
                )
            )
            this.getFollowedCategoriesInteractorProvider = GetFollowedCategoriesInteractor_Factory(
                bindCategoryIdStorageProvider,
                provideAppConfigProvider
            ) as Provider<GetFollowedCategoriesUseCase>
            this.bindAutoUpdateSettingsProvider = DoubleCheck.provider(
                AutoUpdateWorkerSettingsImpl_Factory(provideSharedPreferencesProvider)
            ) as Provider<AutoUpdateWorkerSettings>
            // Memoized. The home feed view-model factory and the three page fragments read this
            // one visited-categories object.
            this.bindVisitedCategoriesStorageProvider = DoubleCheck.provider(
                VisitedCategoriesSettingsImpl_Factory(provideSharedPreferencesProvider)
            ) as Provider<VisitedCategoriesSettings>
            this.bindAdSettingsProvider =
                AdSettingsImpl_Factory(provideSharedPreferencesProvider) as Provider<AdSettings>
            // The current tab is kept in memory only, so every screen must see the same instance.
            this.bindGlobalStateProvider =
                DoubleCheck.provider(GlobalStateImpl_Factory.InstanceHolder.INSTANCE) as Provider<GlobalState>
            this.bindTopicSettingsProvider =
                TopicSettingsImpl_Factory(provideSharedPreferencesProvider) as Provider<TopicSettings>
            this.bindWidgetActionSettingsProvider =
                WidgetActionSettingsImpl_Factory(provideSharedPreferencesProvider) as Provider<WidgetActionSettings>
            // Takes the partner id provider and the preferences. The NewsPop widget provider is
            // its only reader in this document.
            this.bindNewspopEnabledSettingsProvider = NewspopEnabledSettingsImpl_Factory(
                providePartnerIdProvider,
                provideSharedPreferencesProvider
            ) as Provider<NewspopEnabledSettings>
            this.bindNotificationChannelSettingsProvider = NotificationChannelSettingsImpl_Factory(
                provideSharedPreferencesProvider
            ) as Provider<NotificationChannelSettings>
            this.bindActivityStatusProvider = ActivityStatusProviderImpl_Factory(
                contextProvider as Provider<Context>
            ) as Provider<ActivityStatusProvider>
            this.bindLocationStorageProvider =
                LocationStorageImpl_Factory(provideSharedPreferencesProvider) as Provider<LocationStorage>
            // One location repository, built on first get(). Its device location provider,
            // location settings and location API are built inline and reachable only through it;
            // it also takes the shared storage, locale, analytics, dispatcher and context
            // providers.
            this.provideLocationRepositoryProvider = DoubleCheck.provider(
                LocationModule_Companion_ProvideLocationRepositoryFactory(
                    DeviseLocationProviderImpl_Factory(contextProvider) as Provider<DeviceLocationProvider>,
                    LocationSettingsImpl_Factory(provideSharedPreferencesProvider) as Provider<LocationSettings>,
                    bindLocationStorageProvider,
                    `LocationModule_Companion_ProvideLocationApi$location_releaseFactory`(
                        provideOkHttpClientProvider,
                        provideConverterFactoryProvider
                    ),
                    bindAppLocaleSettingsProvider,
                    provideAnalyticsManagerProvider,
                    bindDispatcherProvider,
                    contextProvider as Provider<Context>
                )
            )
            this.bindLocationAvailabilityCheckerProvider = LocationAvailabilityCheckerImpl_Factory(
                provideLocationRepositoryProvider
            ) as Provider<LocationAvailabilityChecker>
            this.weatherDataStorageImplProvider =
                WeatherDataStorageImpl_Factory(provideGsonProvider, provideSharedPreferencesProvider)
            // The weather API and the request preference storage are built inline. The location
            // storage passed here is a separate unmemoized object from the location repository's,
            // though both read the same preferences.
            this.`provideWeatherRepository$weather_releaseProvider` = DoubleCheck.provider(
                `WeatherDataModule_Companion_ProvideWeatherRepository$weather_releaseFactory`(
                    WeatherDataModule_Companion_ProvideWeatherApiFactory(
                        provideOkHttpClientProvider,
                        provideConverterFactoryProvider
                    ),
                    provideConnectivityListenerProvider,
                    weatherDataStorageImplProvider as Provider<WeatherDataStorage>,
                    WeatherRequestPreferenceStorage_Factory(provideSharedPreferencesProvider) as Provider<WeatherRequestStorage>,
                    bindDispatcherProvider,
                    bindLocationStorageProvider
                )
            )
            // Memoized news API over the general client; the push article repository takes it.
            this.`provideNewsApi$news_welsaVelReleaseProvider` = DoubleCheck.provider(
                `PushArticleModule_ProvideNewsApi$news_welsaVelReleaseFactory`(
                    provideOkHttpClientProvider,
                    provideConverterFactoryProvider
                )
            )
            // One news cache for the process, so a feed loaded once is served from memory.
            this.`provideNewsCache$news_welsaVelReleaseProvider` = DoubleCheck.provider(
                `NewsCacheModule_ProvideNewsCache$news_welsaVelReleaseFactory`.InstanceHolder.INSTANCE
            )
            this.provideSponsoredCacheProvider =
                DoubleCheck.provider(SponsoredCacheModule_ProvideSponsoredCacheFactory.InstanceHolder.INSTANCE)
            // One Room database object per file, as Room requires.
            this.provideDatabaseProvider =
                DoubleCheck.provider(`PushArticleModule_ProvideDatabase$news_welsaVelReleaseFactory`(contextProvider))
            // Not memoized: each get() asks the single database for its DAO. The push repository
            // and the article record cleaner factory take it.
            this.provideDaoProvider = `PushArticleModule_ProvideDao$news_welsaVelReleaseFactory`(provideDatabaseProvider)
            // Not memoized; the article loader of the automated push worker reads it.
            this.providePushArticleRepositoryProvider =
                `PushArticleModule_ProvidePushArticleRepository$news_welsaVelReleaseFactory`(
                    `provideNewsApi$news_welsaVelReleaseProvider`,
                    provideDaoProvider,
                    bindDispatcherProvider
                )
            // Memoized feedback API over the general client and the app's Gson converter.
            this.`provideFeedbackApi$dt_news_v3_5_0_5857_digitalTurbineReleaseProvider` = DoubleCheck.provider(
                `AppCoreModule_Companion_ProvideFeedbackApi$dt_news_v3_5_0_5857_digitalTurbineReleaseFactory`(
                    provideOkHttpClientProvider,
                    provideConverterFactoryProvider
                )
            )
            // Memoized; in this document, only the FCM token notifier of the token update worker
            // reads it.
            this.`provideAudienceApi$dt_news_v3_5_0_5857_digitalTurbineReleaseProvider` = DoubleCheck.provider(
                `AppCoreModule_Companion_ProvideAudienceApi$dt_news_v3_5_0_5857_digitalTurbineReleaseFactory`(
                    provideOkHttpClientProvider,
                    provideConverterFactoryProvider
                )
            )
            // A topic subscriber over locale and topic settings, built new on each get().
            this.provideTopicSubscriberProvider = TopicModule_Companion_ProvideTopicSubscriberFactory(
                bindAppLocaleSettingsProvider,
                bindTopicSettingsProvider
            )
            // Takes the context and the topic subscriber provider. The startup worker factory and
            // the app-function manager read it.
            this.provideNotificationAndMessagingInitManagerProvider =
                NotificationAndMessagingInitManagerModule_Companion_ProvideEnableAppFuncManagerFactory(
                    contextProvider,
                    provideTopicSubscriberProvider
                ) as Provider<NotificationAndMessagingInitManager>
            this.provideEnableAppFuncManagerProvider =
                EnableAppFuncManagerModule_Companion_ProvideEnableAppFuncManagerFactory(
                    provideNotificationAndMessagingInitManagerProvider
                )
            // Not memoized. The weather and news update handlers, three worker factories and the
            // STI widget provider each get a sender over the application.
            this.updateBroadcastSenderProvider =
                UpdateBroadcastSender_Factory(contextProvider) as Provider<UpdateBroadcastSender>
            this.widgetWeatherDataHandlerProvider =
                WidgetWeatherDataHandler_Factory(updateBroadcastSenderProvider, 0) as Provider<WidgetWeatherDataHandler>
            // The merged factory's id 1 is the news update handler.
            this.newsUpdateHandlerProvider =
                ConfigAvailabilityChecker_Factory(updateBroadcastSenderProvider, 1) as Provider<NewsUpdateHandler>
            // One listener for the process: DTNewsApp starts it, and it keeps collecting weather.
            this.provideWeatherUpdateListenerProvider = DoubleCheck.provider(
                AppCoreModule_Companion_ProvideWeatherUpdateListenerFactory(
                    `provideWeatherRepository$weather_releaseProvider`,
                    widgetWeatherDataHandlerProvider,
                    bindDispatcherProvider
                )
            )
            this.provideAlarmManagerProvider = Provider { app.getSystemService(AlarmManager::class.java) }
            this.provideAppWidgetManagerProvider = WidgetPresentationModule_ProvideAppWidgetManagerFactory(contextProvider)
            this.provideWidgetIntentCreatorProvider =
                WidgetPresentationModule_ProvideWidgetIntentCreatorFactory(contextProvider) as Provider<WidgetIntentCreator>
            // A dependency-free singleton factory for the activity intent creator handed to the
            // widget providers.
            this.intentCreatorProvider =
                IntentCreatorImpl_Factory.InstanceHolder.INSTANCE as Provider<IntentCreator>
            this.provideWidgetDbProvider =
                DoubleCheck.provider(WidgetDataModule_Companion_ProvideWidgetDbFactory(contextProvider))
            this.provideInstalledAppsManagerProvider =
                `StiWidgetModule_Companion_ProvideInstalledAppsManager$widget_data_releaseFactory`(contextProvider)
            // A new AdvertisementIdProviderImpl over the application on each get().
            this.advertisementIdProvider = Provider { AdvertisementIdProviderImpl(app) }
            // Reads the remote config and installed-apps providers when the lambda runs. Each
            // checker therefore gets the shared remote config and an apps manager of its own.
            this.igniteVersionCheckerProvider = Provider {
                IgniteVersionCheckerImpl(app, provideRemoteConfigManagerProvider.get(), provideInstalledAppsManagerProvider.get())
            }
            this.widgetServerConnectionErrorSettingsProvider = WidgetServerConnectionErrorSettingsImpl_Factory.create(
                provideSharedPreferencesProvider
            ) as Provider<WidgetServerConnectionErrorSettings>
            // These storage lambdas each build a new wrapper on every get(), and each wrapper
            // reads the one shared SharedPreferences object.
            this.intervalStorageProvider = Provider { IntervalStorageImpl(provideSharedPreferencesProvider.get()) }
            // Also takes the memoized Gson. The NewsPop provider and the content widget factory
            // each get their own storage object.
            this.contentStorageProvider =
                Provider { ContentStorageImpl(provideGsonProvider.get(), provideSharedPreferencesProvider.get()) }
            this.fetchTimeStorageProvider = Provider { FetchTimeStorageImpl(provideSharedPreferencesProvider.get()) }
            this.extraKeysStorageProvider = Provider { ExtraKeysStorageImpl(provideSharedPreferencesProvider.get()) }
            this.retryStorageProvider = Provider { RetryStorageImpl(provideSharedPreferencesProvider.get()) }
            this.rowsAndColumnsNumberStorageProvider =
                Provider { RowsAndColumnsNumberStorageImpl(provideSharedPreferencesProvider.get()) }
            // Builds two objects per get(): the rotation numbers storage, and the indexes storage
            // over it, both reading the shared preferences. The apps view creator, the rotation
            // and apps workers, and the STI provider take it.
            this.rotationIndexesStorageProvider = Provider {
                RotationIndexesStorageImpl(
                    provideSharedPreferencesProvider.get(),
                    WidgetRotationNumbersStorageImpl(provideSharedPreferencesProvider.get())
                )
            }
            this.aaidEventSettingsProvider = Provider { AAIDEventSettingsImpl(provideSharedPreferencesProvider.get()) }
            this.bindUpdateSchedulerProvider =
                WidgetDataModule_Companion_BindUpdateSchedulerFactory(contextProvider, provideAlarmManagerProvider)
                    as Provider<UpdateScheduler>
            this.provideWidgetSizeProvider =
                StiWidgetModule_Companion_ProvideWidgetSizeProviderFactory(contextProvider) as Provider<WidgetSizeProvider>
            // Combines a fetch time storage, new on each get(), with the shared analytics manager.
            this.provideHeartbeatEventHandlerProvider = WidgetPresentationModule_ProvideHeartbeatEventHandlerFactory(
                fetchTimeStorageProvider,
                provideAnalyticsManagerProvider
            ) as Provider<HeartbeatEventHandler>
            // The widget-side attribution text provider, over the remote config and the locale
            // mapper whose locale is read at each get().
            this.attributionTextProviderImplProvider = AttributionTextProviderImpl_Factory(
                provideRemoteConfigManagerProvider,
                localeMapperProvider
            ) as Provider<AttributionTextProvider>
            // One widget repository, memoized, using the widget converter. Its article DAO and
            // widget API are built inline and reachable only through it.
            this.provideWidgetRepositoryProvider = DoubleCheck.provider(
                WidgetDataModule_Companion_ProvideWidgetRepositoryFactory(
                    contextProvider,
                    `WidgetDataModule_Companion_ProvideWidgetArticleDao$widget_data_releaseFactory`(provideWidgetDbProvider),
                    `WidgetDataModule_Companion_ProvideWidgetApi$widget_data_releaseFactory`(
                        provideOkHttpClientProvider,
                        provideConverterFactoryProvider2
                    ),
                    bindAppLocaleSettingsProvider,
                    provideConnectivityListenerProvider,
                    widgetServerConnectionErrorSettingsProvider
                )
            ) as Provider<WidgetRepository>
            // A local val, not a field. The one memoized STI widget API is shared by the STI and
            // NewsPop repositories and is reachable only through them.
            val provideStiWidgetApiProvider = DoubleCheck.provider(
                `StiWidgetModule_Companion_ProvideStiWidgetApi$widget_data_releaseFactory`(
                    provideOkHttpClientProvider,
                    provideConverterFactoryProvider2
                )
            )
            // The STI apps have a database file of their own, opened once like the widget one.
            this.provideStiWidgetRepositoryProvider = DoubleCheck.provider(
                StiWidgetModule_Companion_ProvideStiWidgetRepositoryFactory(
                    `StiWidgetModule_Companion_ProvideStiAppDao$widget_data_releaseFactory`(
                        DoubleCheck.provider(StiWidgetModule_Companion_ProvideStiWidgetDbFactory(contextProvider))
                    ),
                    provideStiWidgetApiProvider,
                    provideConnectivityListenerProvider,
                    provideInstalledAppsManagerProvider,
                    advertisementIdProvider,
                    providePartnerIdProvider,
                    igniteVersionCheckerProvider,
                    widgetServerConnectionErrorSettingsProvider
                )
            ) as Provider<StiWidgetRepository>
            // The content API and the app DAO are built inline. The app DAO comes from the same
            // widget database as the news widget's article DAO.
            this.provideNewsPopWidgetRepositoryProvider = DoubleCheck.provider(
                WidgetDataModule_Companion_ProvideNewsPopWidgetRepositoryFactory(
                    `WidgetDataModule_Companion_ProvideWidgetContentApi$widget_data_releaseFactory`(
                        provideOkHttpClientProvider,
                        provideConverterFactoryProvider2
                    ),
                    provideStiWidgetApiProvider,
                    provideInstalledAppsManagerProvider,
                    advertisementIdProvider,
                    providePartnerIdProvider,
                    igniteVersionCheckerProvider,
                    bindAppLocaleSettingsProvider,
                    provideConnectivityListenerProvider,
                    `WidgetDataModule_Companion_ProvideWidgetAppDao$widget_data_releaseFactory`(provideWidgetDbProvider),
                    intervalStorageProvider
                )
            ) as Provider<NewsPopWidgetRepository>
            // Each of the header, news and apps view creator factories is a single factory object
            // wrapping its inner factory.
            this.headerViewCreatorFactoryProvider = InstanceFactory.create(
                HeaderViewCreatorImpl_Factory_Impl(
                    HeaderViewCreatorImpl_Factory(
                        contextProvider as Provider<Context>,
                        weatherDataStorageImplProvider as Provider<WeatherDataStorage>,
                        bindLocationStorageProvider,
                        provideWidgetIntentCreatorProvider
                    )
                )
            )
            // Takes the widget size provider and the attribution text provider alongside the
            // context, the widget manager and the intent creator.
            this.newsViewCreatorFactoryProvider = InstanceFactory.create(
                NewsViewCreatorImpl_Factory_Impl(
                    NewsViewCreatorImpl_Factory(
                        contextProvider as Provider<Context>,
                        provideWidgetIntentCreatorProvider,
                        provideAppWidgetManagerProvider,
                        provideWidgetSizeProvider,
                        attributionTextProviderImplProvider
                    )
                )
            )
            // The image size resolver is a lambda that builds a new resolver over the application
            // on each get(); the STI repository is the shared memoized one.
            this.appsViewCreatorFactoryProvider = InstanceFactory.create(
                AppsViewCreatorImpl_Factory_Impl(
                    AppsViewCreatorImpl_Factory(
                        contextProvider as Provider<Context>,
                        provideStiWidgetRepositoryProvider,
                        rotationIndexesStorageProvider,
                        Provider<WidgetImageSizeResolver> { WidgetImageSizeResolverImpl(app) },
                        provideAppWidgetManagerProvider,
                        provideWidgetIntentCreatorProvider
                    )
                )
            )
            // The worker factories, keyed by worker class in DTNewsApp's NewsHubWorkerFactory.
            this.factoryProvider4 = InstanceFactory.create(
                UpdateNewsWorker.Factory(
                    bindDispatcherProvider,
                    provideLocationRepositoryProvider,
                    `provideWeatherRepository$weather_releaseProvider`,
                    widgetWeatherDataHandlerProvider,
                    bindAppLocaleSettingsProvider,
                    provideWidgetRepositoryProvider,
                    newsUpdateHandlerProvider
                )
            )
            // Worker factories 5 to 10 are not memoized, so each get() goes back to the factory
            // class with the providers listed.
            this.factoryProvider5 = SendUpdateBroadcastWorker_Factory_Factory(
                updateBroadcastSenderProvider
            ) as Provider<ChildWorkerFactory>
            this.factoryProvider6 = RotationWorker_Factory_Factory(
                updateBroadcastSenderProvider,
                rotationIndexesStorageProvider
            ) as Provider<ChildWorkerFactory>
            this.factoryProvider7 = UpdateAppsWorker_Factory_Factory(
                provideStiWidgetRepositoryProvider,
                provideRemoteConfigManagerProvider,
                rotationIndexesStorageProvider,
                updateBroadcastSenderProvider
            ) as Provider<ChildWorkerFactory>
            // The FCM token notifier factory is built inline over the audience API and the
            // dispatchers.
            this.factoryProvider8 = FcmTokenUpdateWorker_Factory_Factory(
                CommonModule_Companion_ProvideFcmTokenNotifierFactory(
                    `provideAudienceApi$dt_news_v3_5_0_5857_digitalTurbineReleaseProvider`,
                    bindDispatcherProvider
                ),
                bindDispatcherProvider
            ) as Provider<ChildWorkerFactory>
            // The automated push worker takes an article loader over the locale, location and push
            // article providers, and a notification creator over the context, dispatchers and
            // remote config.
            this.factoryProvider9 = AutomatedPushWorker_Factory_Factory(
                ArticleLoaderFactory_Factory(
                    bindAppLocaleSettingsProvider,
                    provideLocationRepositoryProvider,
                    providePushArticleRepositoryProvider
                ),
                DefaultNotificationCreator_Factory(
                    contextProvider as Provider<Context>,
                    bindDispatcherProvider,
                    provideRemoteConfigManagerProvider
                ) as Provider<NotificationCreator>,
                bindDispatcherProvider,
                provideRemoteConfigManagerProvider
            ) as Provider<ChildWorkerFactory>
            this.factoryProvider10 = StartupWorker_Factory_Factory(
                provideNotificationAndMessagingInitManagerProvider,
                bindDispatcherProvider
            ) as Provider<ChildWorkerFactory>
            // Like factoryProvider4, a single factory object built directly. It holds the DAO
            // provider, which is not memoized, so the DAO is reached through the single database
            // each time.
            this.factoryProvider11 = InstanceFactory.create(
                LoadArticleRecordCleaner.Factory(provideDaoProvider, bindDispatcherProvider)
            )
        }

        /**
         * Each injection of an activity component comes from one factory over this component.
         */
        fun newsHubActivityComponentFactory(): NewsHubActivityComponent.Factory =
            NewsHubActivityComponentFactory(newsHubAppComponentImpl)

        /**
         * A new storage object over the shared preferences on each call.
         */
        fun weatherDataStorageImpl(): WeatherDataStorage = weatherDataStorageImplProvider.get()

        /**
         * Returns the single analytics manager, for callers that hold only the component.
         */
        fun provideAnalyticsManager(): AnalyticsManager = provideAnalyticsManagerProvider.get()

        /**
         * Fills the NewsPop provider's fields one by one. Memoized providers hand it the shared
         * instance, while the storage, settings and handler providers give it objects of its own.
         * The period calculator, rows calculator and content description resolver are constructed
         * directly here.
         */
        override fun inject(target: NewsPopWidgetProvider) {
            target.widgetIntentCreator = provideWidgetIntentCreatorProvider.get()
            target.newspopEnabledSettings = bindNewspopEnabledSettingsProvider.get()
            target.newsPopWidgetRepository = provideNewsPopWidgetRepositoryProvider.get()
            target.enableAppFuncManager = provideEnableAppFuncManagerProvider.get()
            target.alarmManager = provideAlarmManagerProvider.get()
            // A new AppMetaSharedPreferences wrapper over the shared preferences on each inject.
            target.appMetaSettings = AppMetaSharedPreferences(provideSharedPreferencesProvider.get())
            target.weatherDataHandler = widgetWeatherDataHandlerProvider.get()
            target.iconResolver = WeatherIconResolverImpl_Factory.InstanceHolder.INSTANCE.get()
            // Goes through weatherDataStorageImpl(), so the provider gets a storage object of its
            // own.
            target.storage = weatherDataStorageImpl()
            target.locationRepository = provideLocationRepositoryProvider.get()
            target.weatherRepository = `provideWeatherRepository$weather_releaseProvider`.get()
            target.analyticsManager = provideAnalyticsManagerProvider.get()
            target.appWidgetManager = provideAppWidgetManagerProvider.get()
            target.appManager = provideInstalledAppsManagerProvider.get()
            target.activityIntentCreator = intentCreatorProvider.get()
            target.contentStorage = contentStorageProvider.get()
            target.fetchTimeStorage = fetchTimeStorageProvider.get()
            target.updateScheduler = bindUpdateSchedulerProvider.get()
            target.extraKeysStorage = extraKeysStorageProvider.get()
            target.retryStorage = retryStorageProvider.get()
            target.periodPassedCalculator = PeriodPassedCalculatorImpl()
            // The rows calculator gets a widget size provider of its own.
            target.appsRowsCalculator = AppsRowsCalculatorImpl(provideWidgetSizeProvider.get())
            target.remoteConfigManager = provideRemoteConfigManagerProvider.get()
            target.locationStorage = bindLocationStorageProvider.get()
            // Built over the application held in context.
            target.appContentDescriptionResolver = AppContentDescriptionResolverImpl(context)
            target.heartbeatEventHandler = provideHeartbeatEventHandlerProvider.get()
            target.intervalStorage = intervalStorageProvider.get()
            target.appLocaleSettings = bindAppLocaleSettingsProvider.get()
            target.rowsAndColumnsNumberStorage = rowsAndColumnsNumberStorageProvider.get()
        }

        /**
         * A content widget factory gets a content storage of its own and a fresh payload handler.
         */
        override fun inject(target: ContentWidgetFactory) {
            target.contentStorage = contentStorageProvider.get()
            target.articlePayloadHandler = ArticlePayloadHandler()
        }

        /**
         * The 2, 3 and 4-row factories share injectBaseRemoteViewsFactory, and the matching
         * providers share injectNewsWidgetProvider. Another row variant would be routed through
         * the same helpers.
         */
        override fun inject(target: Widget2RowsFactory) {
            injectBaseRemoteViewsFactory(target)
        }

        override fun inject(target: Widget2RowsProvider) {
            injectNewsWidgetProvider(target)
        }

        override fun inject(target: Widget3RowsFactory) {
            injectBaseRemoteViewsFactory(target)
        }

        override fun inject(target: Widget3RowsProvider) {
            injectNewsWidgetProvider(target)
        }

        /**
         * The STI provider takes the base widget fields but not the news widget ones, so it sets
         * its own alarm manager, repositories and view creator factories. Its news repository is
         * the same memoized widget repository the news providers get.
         */
        override fun inject(target: Widget3RowsStiProvider) {
            injectBaseWidgetProvider(target)
            target.idProvider = advertisementIdProvider.get()
            target.alarmManager = provideAlarmManagerProvider.get()
            target.newsRepository = provideWidgetRepositoryProvider.get()
            target.stiRepository = provideStiWidgetRepositoryProvider.get()
            target.connectionErrorSettings = widgetServerConnectionErrorSettingsProvider.get()
            target.widgetSizeProvider = provideWidgetSizeProvider.get()
            target.appManager = provideInstalledAppsManagerProvider.get()
            target.indexesStorage = rotationIndexesStorageProvider.get()
            target.headerViewCreatorFactory = headerViewCreatorFactoryProvider.get()
            target.newsViewCreatorFactory = newsViewCreatorFactoryProvider.get()
            target.stiViewCreatorFactory = appsViewCreatorFactoryProvider.get()
            target.aaidEventSettings = aaidEventSettingsProvider.get()
            target.intentCreator = intentCreatorProvider.get()
            target.sender = updateBroadcastSenderProvider.get()
        }

        override fun inject(target: Widget4RowsFactory) {
            injectBaseRemoteViewsFactory(target)
        }

        override fun inject(target: Widget4RowsProvider) {
            injectNewsWidgetProvider(target)
        }

        /**
         * The remote config fetch service takes only the shared remote config, an alarm manager
         * and an extra-keys storage.
         */
        override fun inject(target: WidgetRemoteConfigFetchService) {
            target.remoteConfigManager = provideRemoteConfigManagerProvider.get()
            target.alarmManager = provideAlarmManagerProvider.get()
            target.extraKeysStorage = extraKeysStorageProvider.get()
        }

        /**
         * The fields every widget provider shares, from BaseWidgetProvider.
         */
        private fun injectBaseWidgetProvider(target: BaseWidgetProvider) {
            target.analyticsManager = provideAnalyticsManagerProvider.get()
            target.remoteConfigManager = provideRemoteConfigManagerProvider.get()
            target.widgetActionSettings = bindWidgetActionSettingsProvider.get()
            target.heartbeatEventHandler = provideHeartbeatEventHandlerProvider.get()
            target.appWidgetManager = provideAppWidgetManagerProvider.get()
        }

        /**
         * Sets the base fields first, then the news widget's own. The repository is the single
         * widget repository, shared with the row factories.
         */
        private fun injectNewsWidgetProvider(target: NewsWidgetProvider) {
            injectBaseWidgetProvider(target)
            target.repository = provideWidgetRepositoryProvider.get()
            target.alarmManager = provideAlarmManagerProvider.get()
            target.intentCreator = provideWidgetIntentCreatorProvider.get()
            target.headerViewCreatorFactory = headerViewCreatorFactoryProvider.get()
            target.viewCreatorFactory = newsViewCreatorFactoryProvider.get()
        }

        /**
         * Each factory gets a new payload handler; the repository and widget manager come from the
         * same providers the widget providers use.
         */
        private fun injectBaseRemoteViewsFactory(target: BaseRemoteViewsFactory) {
            target.articlePayloadHandler = ArticlePayloadHandler()
            target.repository = provideWidgetRepositoryProvider.get()
            target.appWidgetManager = provideAppWidgetManagerProvider.get()
        }
    }

    /**
     * Creates an activity component for each activity, on top of the one app component.
     */
    class NewsHubActivityComponentFactory(
        @JvmField val newsHubAppComponentImpl: NewsHubAppComponentImpl
    ) : NewsHubActivityComponent.Factory {
        /**
         * Builds a new activity component on each call, so one activity's memoized providers are
         * not shared with another's, though all of them read the single app component.
         */
        override fun create(activity: FragmentActivity): NewsHubActivityComponent =
            NewsHubActivityComponentImpl(newsHubAppComponentImpl, activity)
    }


    /**
     * Activity-level component. Its providers are created once in initialize(). Those wrapped in
     * DoubleCheck hand out one shared instance for the life of this component object. Bare factories
     * build a new instance on every get(). The bodies of initialize() and of the inject calls stand
     * in NewsHubActivityComponentImpl.kt.
     */
    class NewsHubActivityComponentImpl(
        @JvmField val newsHubAppComponentImpl: NewsHubAppComponentImpl,
        activity: FragmentActivity
    ) : NewsHubActivityComponent {
        /**
         * The flow components read these lateinit providers in their own init blocks, so each must
         * be assigned before a flow factory is asked to create().
         */
        lateinit var notificationsStatusCheckerProvider: NotificationsStatusChecker_Factory

        lateinit var legalPopUpControllerProvider: LegalPopUpController_Factory

        /**
         * The home router Cicerone provider. The onboarding, settings and news flow components
         * each build their flow Cicerone over it.
         */
        lateinit var provideHomeRouterProvider: Provider<Cicerone<Router>>

        lateinit var provideSetLocationUseCaseProvider: Provider<SetLocationUseCase>

        /**
         * Returns the same activity on every get().
         */
        lateinit var activityProvider: InstanceFactory<FragmentActivity>

        lateinit var provideUiLocationHandlerProvider: Provider<UiLocationHandler>

        lateinit var appOpenSourceResolverProvider: AppOpenSourceResolver_Factory

        /**
         * Declared as the implementation factory type; readers cast it to
         * Provider<ChromeCustomTabsHandler>.
         */
        lateinit var chromeCustomTabsHandlerImplProvider: ChromeCustomTabsHandlerImpl_Factory

        /**
         * Read by the category, weather and local feed interactors and by the story interactor.
         */
        lateinit var `provideNewsRepository$news_welsaVelReleaseProvider`: Provider<NewsArticleRepository>

        lateinit var provideAdsApiProvider: AdsModule_ProvideAdsApiFactory

        lateinit var provideAdsIdProvider: Provider<DeviceAdIdProvider>

        lateinit var provideAdsRepositoryProvider: Provider<AdsRepository>

        /**
         * Read by all three feed interactors.
         */
        lateinit var provideLoadAdsUseCaseProvider: AdsModule_ProvideLoadAdsUseCaseFactory

        lateinit var provideDailyMapperProvider: WeatherPresentationModule_ProvideDailyMapperFactory

        lateinit var resourceResolverImplProvider: ResourceResolverImpl_Factory

        /**
         * Read by the info page, onboarding, settings and home components.
         */
        lateinit var bindResourceResolverProvider: Provider<ResourceResolver>

        lateinit var publishedDateTimeFormatterImplProvider: PublishedDateTimeFormatterImpl_Factory

        lateinit var provideDateTimeHandlerProvider: DateTimeModule_Companion_ProvideDateTimeHandlerFactory

        lateinit var provideHourlyMapperProvider: WeatherPresentationModule_ProvideHourlyMapperFactory

        lateinit var provideLocalRequestStorageProvider: Provider<LocalRequestCoordinatesStorage>

        /**
         * Read by the feed view-model factory and the on-viewed request interactor.
         */
        lateinit var provideAdsManagerProvider: Provider<AdsManager>

        /**
         * Read only by the ad story loader.
         */
        lateinit var provideAdsUseCaseProvider: Provider<GetAdsStoryUseCase>

        /**
         * Read by the feed view-model factory and the weather page fragment.
         */
        lateinit var provideNewsDataStorageProvider: Provider<ShowZipSettingsStorage>

        lateinit var adsIdProviderImplProvider: AdsIdProviderImpl_Factory

        lateinit var provideAdsIdProvider2: Provider<BannerIdProvider>

        /**
         * Read by the three home page fragments, together with the publisher logo loader.
         */
        lateinit var provideAdViewsManagerProvider: AdsModule_ProvideAdViewsManagerFactory

        lateinit var providePublisherLogoLoaderProvider: Provider<PublisherDataManager>

        lateinit var onBoardingSettingsImplProvider: OnBoardingSettingsImpl_Factory

        /**
         * Read by the onboarding flow router and the main settings view model.
         */
        lateinit var provideOnBoardingSettingsProvider: Provider<OnBoardingSettings>

        lateinit var locationRetrieveStateInteractorProvider: LocationRetrieveStateInteractor_Factory

        /**
         * Read by the onboarding weather interactor and the retrieve location view model.
         */
        lateinit var bindLocationRetrieveStateUseCaseProvider: Provider<LocationRetrieveStateUseCase>

        /**
         * Passed to the onboarding weather and retrieve location view models.
         */
        lateinit var locationAwareVmProvider: LocationAwareVm_Factory

        lateinit var imageSizeResolverImplProvider: ImageSizeResolverImpl_Factory

        lateinit var bindImageSizeResolverProvider: Provider<ImageSizeResolver>

        /**
         * Passed to each child factory below as the activity component reference.
         */
        @JvmField
        val newsHubActivityComponentImpl: NewsHubActivityComponentImpl = this

        init {
            // Runs during construction, before any child factory can be requested from this
            // component.
            initialize(activity)
        }

        override fun inject(activity: AppActivity) {
            injectAppActivity(activity)
        }

        override fun inject(activity: FeedbackActivity) {
            injectFeedbackActivity(activity)
        }

        /**
         * Each plus method returns a new factory holding both components; nothing here caches the
         * factory or the component it creates.
         */
        override fun plusOnboardingFlowComponent(): OnboardingFlowComponent.Factory =
            OnboardingFlowComponentFactory(
                newsHubAppComponentImpl,
                newsHubActivityComponentImpl
            )

        override fun plusNewsFlowComponent(): NewsFlowComponent.Factory =
            NewsFlowComponentFactory(
                newsHubAppComponentImpl,
                newsHubActivityComponentImpl
            )

        /**
         * The feedback factory stores the activity component, but passes only the app component
         * on.
         */
        override fun plusFeedbackComponent(): FeedbackComponent.Factory =
            FeedbackComponentFactory(
                newsHubAppComponentImpl,
                newsHubActivityComponentImpl
            )

        override fun plusSettingsFlowComponent(): SettingsFlowComponent.Factory =
            SettingsFlowComponentFactory(
                newsHubAppComponentImpl,
                newsHubActivityComponentImpl
            )
    }


    /**
     * The news flow's scope: its own Cicerone and FlowRouter over the activity's home router, the
     * three feed managers, and the story loaders that the home and story screens take from it.
     */
    class NewsFlowComponentImpl(
        @JvmField val newsHubAppComponentImpl: NewsHubAppComponentImpl,
        @JvmField val newsHubActivityComponentImpl: NewsHubActivityComponentImpl
    ) : NewsFlowComponent {
        /**
         * Self-reference handed to the story component, as the activity component keeps one.
         */
        @JvmField
        val newsFlowComponentImpl: NewsFlowComponentImpl = this

        lateinit var provideFlowCiceroneProvider: Provider<Cicerone<Router>>

        lateinit var provideFlowRouterProvider: Provider<FlowRouter>

        /**
         * Category news from the activity's news repository and load-ads use case, with the app's
         * locale settings and dispatchers.
         */
        lateinit var loadCategoryNewsInteractorProvider: LoadCategoryNewsInteractor_Factory

        /**
         * A separate attribution text provider, built from the same two app providers as the app
         * component's own.
         */
        lateinit var attributionTextProviderImplProvider: AttributionTextProviderImpl_Factory

        /**
         * The mapper shared by the category and weather feeds.
         */
        lateinit var provideFeedMapperProvider: FeedModule_Companion_ProvideFeedMapperFactory

        lateinit var visualBriefFeedManagerProvider: VisualBriefFeedManager_Factory

        /**
         * factoryProvider, factoryProvider2 and factoryProvider3 each return one factory object,
         * for the root, weather and local feed managers respectively.
         */
        lateinit var factoryProvider: Provider<VisualBriefFeedManager.Factory>

        lateinit var loadWeatherNewsInteractorProvider: LoadWeatherNewsInteractor_Factory

        lateinit var weatherFeedManagerProvider: WeatherFeedManager_Factory

        lateinit var factoryProvider2: Provider<WeatherFeedManager.Factory>

        lateinit var loadLocalNewsInteractorProvider: LoadLocalNewsInteractor_Factory

        lateinit var provideLocalFeedMapperProvider: FeedModule_Companion_ProvideLocalFeedMapperFactory

        lateinit var visualBriefLocalFeedManagerProvider: VisualBriefLocalFeedManager_Factory

        lateinit var factoryProvider3: Provider<VisualBriefLocalFeedManager.Factory>

        /**
         * Not memoized; it combines the three feed manager factories for the home feed view-model
         * factory.
         */
        lateinit var feedManagerFactoryImplementationProvider: Provider<FeedManagerFactory>

        lateinit var performOnViewedRequestInteractorProvider: Provider<PerformOnViewedRequestUseCase>

        lateinit var getNewsStoryInteractorProvider: GetNewsStoryInteractor_Factory

        lateinit var newsStoryLoaderProvider: NewsStoryLoader_Factory

        lateinit var adStoryLoaderProvider: AdStoryLoader_Factory

        lateinit var storyBackButtonStatusSettingsImplProvider: StoryBackButtonStatusSettingsImpl_Factory

        /**
         * The same ordering rule as the other components: the Cicerone before the flow router,
         * each use case before the feed manager built on it.
         */
        init {
            initialize()
        }

        /**
         * The suppression covers the casts of implementation factories to Provider of interfaces
         * such as LoadFeedUseCase and Mapper<List<Any>, List<FeedItem>>.
         */
        @Suppress("UNCHECKED_CAST")
        private fun initialize() {
            // The flow's own Cicerone over the activity's home router, memoized so the flow
            // fragment and every FlowRouter of this flow navigate through one Cicerone.
            this.provideFlowCiceroneProvider = DoubleCheck.provider(
                AppLocaleSettingsImpl_Factory.create(newsHubActivityComponentImpl.provideHomeRouterProvider)
            ) as Provider<Cicerone<Router>>
            // Memoized over this flow's Cicerone. The home view model and the feed view-model
            // factory of this flow navigate through it.
            this.provideFlowRouterProvider =
                DoubleCheck.provider(FlowNavigationModule_ProvideFlowRouterFactory(provideFlowCiceroneProvider))
            // Reads only activity and app providers, and must precede the root feed manager, which
            // takes it.
            this.loadCategoryNewsInteractorProvider = LoadCategoryNewsInteractor_Factory(
                newsHubActivityComponentImpl.`provideNewsRepository$news_welsaVelReleaseProvider`,
                newsHubAppComponentImpl.bindAppLocaleSettingsProvider,
                newsHubActivityComponentImpl.provideLoadAdsUseCaseProvider,
                newsHubAppComponentImpl.bindDispatcherProvider
            )
            this.attributionTextProviderImplProvider = AttributionTextProviderImpl_Factory(
                newsHubAppComponentImpl.provideRemoteConfigManagerProvider,
                newsHubAppComponentImpl.localeMapperProvider
            )
            // Takes the custom tabs handler, the attribution text provider, the daily and hourly
            // weather mappers and the remote config. It is assigned after the attribution provider
            // because it receives that field.
            this.provideFeedMapperProvider = FeedModule_Companion_ProvideFeedMapperFactory(
                newsHubActivityComponentImpl.chromeCustomTabsHandlerImplProvider as Provider<ChromeCustomTabsHandler>,
                attributionTextProviderImplProvider as Provider<AttributionTextProvider>,
                newsHubActivityComponentImpl.provideDailyMapperProvider,
                newsHubActivityComponentImpl.provideHourlyMapperProvider,
                newsHubAppComponentImpl.provideRemoteConfigManagerProvider
            )
            // The root page's manager, built over category news and the shared mapper.
            this.visualBriefFeedManagerProvider = VisualBriefFeedManager_Factory(
                loadCategoryNewsInteractorProvider as Provider<LoadFeedUseCase>,
                provideFeedMapperProvider as Provider<Mapper<List<Any>, List<FeedItem>>>,
                newsHubAppComponentImpl.bindDispatcherProvider
            )
            // One factory object for root feed managers, wrapping the unmemoized inner factory.
            this.factoryProvider = InstanceFactory.create(
                VisualBriefFeedManager_Factory_Impl(visualBriefFeedManagerProvider)
            ) as Provider<VisualBriefFeedManager.Factory>
            // The weather feed combines the news repository with the app's weather and location
            // repositories and the load-ads use case.
            this.loadWeatherNewsInteractorProvider = LoadWeatherNewsInteractor_Factory(
                newsHubActivityComponentImpl.`provideNewsRepository$news_welsaVelReleaseProvider`,
                newsHubAppComponentImpl.`provideWeatherRepository$weather_releaseProvider`,
                newsHubAppComponentImpl.provideLocationRepositoryProvider,
                newsHubAppComponentImpl.bindAppLocaleSettingsProvider,
                newsHubAppComponentImpl.bindDispatcherProvider,
                newsHubActivityComponentImpl.provideLoadAdsUseCaseProvider
            )
            // The weather tab's feed shares the category feed's mapper.
            this.weatherFeedManagerProvider = WeatherFeedManager_Factory(
                loadWeatherNewsInteractorProvider as Provider<LoadFeedUseCase>,
                provideFeedMapperProvider as Provider<Mapper<List<Any>, List<FeedItem>>>,
                newsHubAppComponentImpl.bindDispatcherProvider,
                newsHubAppComponentImpl.`provideWeatherRepository$weather_releaseProvider`
            )
            this.factoryProvider2 = InstanceFactory.create(
                WeatherFeedManager_Factory_Impl(weatherFeedManagerProvider)
            ) as Provider<WeatherFeedManager.Factory>
            // The local feed's availability reporter and weather update interactor are built
            // inline and reachable only through this interactor. The request coordinates storage
            // comes from the activity.
            this.loadLocalNewsInteractorProvider = LoadLocalNewsInteractor_Factory(
                newsHubActivityComponentImpl.`provideNewsRepository$news_welsaVelReleaseProvider`,
                newsHubAppComponentImpl.bindAppLocaleSettingsProvider,
                newsHubAppComponentImpl.provideLocationRepositoryProvider,
                LocalFeedAvailabilityReporter_Factory(
                    newsHubAppComponentImpl.provideAnalyticsManagerProvider,
                    newsHubAppComponentImpl.provideSharedPreferencesProvider
                ),
                newsHubAppComponentImpl.bindDispatcherProvider,
                WeatherUpdateInteractorImpl_Factory(
                    newsHubAppComponentImpl.provideLocationRepositoryProvider,
                    newsHubAppComponentImpl.`provideWeatherRepository$weather_releaseProvider`,
                    newsHubAppComponentImpl.bindAppLocaleSettingsProvider
                ) as Provider<WeatherUpdateInteractor>,
                newsHubAppComponentImpl.contextProvider as Provider<Context>,
                newsHubActivityComponentImpl.provideLocalRequestStorageProvider,
                newsHubActivityComponentImpl.provideLoadAdsUseCaseProvider
            )
            // The local page's mapper, without the daily and hourly weather mappers the shared one
            // takes.
            this.provideLocalFeedMapperProvider = FeedModule_Companion_ProvideLocalFeedMapperFactory(
                newsHubActivityComponentImpl.chromeCustomTabsHandlerImplProvider as Provider<ChromeCustomTabsHandler>,
                attributionTextProviderImplProvider as Provider<AttributionTextProvider>,
                newsHubAppComponentImpl.provideRemoteConfigManagerProvider
            )
            // Like the weather manager, it also takes the shared weather repository.
            this.visualBriefLocalFeedManagerProvider = VisualBriefLocalFeedManager_Factory(
                loadLocalNewsInteractorProvider as Provider<LoadFeedUseCase>,
                provideLocalFeedMapperProvider as Provider<Mapper<List<Any>, List<FeedItem>>>,
                newsHubAppComponentImpl.bindDispatcherProvider,
                newsHubAppComponentImpl.`provideWeatherRepository$weather_releaseProvider`
            )
            this.factoryProvider3 = InstanceFactory.create(
                VisualBriefLocalFeedManager_Factory_Impl(visualBriefLocalFeedManagerProvider)
            ) as Provider<VisualBriefLocalFeedManager.Factory>
            // Assigned after the three factories, because its constructor receives all of them.
            this.feedManagerFactoryImplementationProvider = FeedManagerFactoryImplementation_Factory(
                factoryProvider,
                factoryProvider2,
                factoryProvider3
            ) as Provider<FeedManagerFactory>
            // The on-viewed request use case over the activity's ads manager.
            this.performOnViewedRequestInteractorProvider = PerformOnViewedRequestInteractor_Factory(
                newsHubActivityComponentImpl.provideAdsManagerProvider
            ) as Provider<PerformOnViewedRequestUseCase>
            // The news story interactor over the same news repository the feeds use.
            this.getNewsStoryInteractorProvider = GetNewsStoryInteractor_Factory(
                newsHubActivityComponentImpl.`provideNewsRepository$news_welsaVelReleaseProvider`
            )
            // Both story loaders go into the home feed view-model factory, cast to
            // Provider<StoryManager>.
            this.newsStoryLoaderProvider = NewsStoryLoader_Factory(
                getNewsStoryInteractorProvider as Provider<GetNewsStoryUseCase>,
                newsHubAppComponentImpl.provideAnalyticsManagerProvider
            )
            // Ad stories come from the activity's ad story use case.
            this.adStoryLoaderProvider = AdStoryLoader_Factory(
                newsHubActivityComponentImpl.provideAdsUseCaseProvider,
                newsHubAppComponentImpl.provideAnalyticsManagerProvider
            )
            this.storyBackButtonStatusSettingsImplProvider =
                StoryBackButtonStatusSettingsImpl_Factory(newsHubAppComponentImpl.provideSharedPreferencesProvider)
        }

        /**
         * A new factory on each call; each home screen it creates shares this flow's providers.
         */
        override fun homeComponent(): HomeComponent.Factory =
            HomeComponentFactory(newsHubAppComponentImpl, newsHubActivityComponentImpl, newsFlowComponentImpl)
    }

    /**
     * Carries the app, activity and news-flow components for creating a home component.
     */
    class HomeComponentFactory(
        @JvmField val newsHubAppComponentImpl: NewsHubAppComponentImpl,
        @JvmField val newsHubActivityComponentImpl: NewsHubActivityComponentImpl,
        @JvmField val newsFlowComponentImpl: NewsFlowComponentImpl
    ) : HomeComponent.Factory {
        /**
         * Each call builds a new home component, with its own feed view-model factory and fragment
         * providers over the same news flow.
         */
        override fun create(): HomeComponent =
            HomeComponentImpl(newsHubAppComponentImpl, newsHubActivityComponentImpl, newsFlowComponentImpl)
    }


    /**
     * Builds the story view-model provider by combining bindings from the app component and the flow
     * component. Its init body stands in DaggerNewsHubAppComponent.StoryComponentImpl.kt.
     */
    class StoryComponentImpl(
        val newsHubAppComponentImpl: NewsHubAppComponentImpl,
        val newsHubActivityComponentImpl: NewsHubActivityComponentImpl,
        newsFlowComponentImpl: NewsFlowComponentImpl,
    ) {
        /**
         * Declared with a star projection, so readers cast it before calling get().
         */
        lateinit var factoryProvider: InstanceFactory<*>

        init {
            // The news flow component goes only to initialize, so the story component keeps the
            // app and activity components but not the flow one.
            initialize(newsFlowComponentImpl)
        }
    }
}
