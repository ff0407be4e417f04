/*
 * Builds VisualBriefWeatherFragment instances through the raw Dagger Factory interface. It follows
 * the same pattern as the root fragment's factory, with three extra providers for a second
 * AnalyticsManager, ShowZipSettingsStorage and UiLocationHandler. get passes the
 * ChromeCustomTabsHandler to the constructor and assigns the other eleven results to fields. Every
 * get call creates a new fragment and calls each provider again.
 */
package com.welsavel.android.apps.news_presentation.presentation.visual_brief.weather;

import com.welsavel.android.apps.ads_domain.AdViewsManager;
import com.welsavel.android.apps.analytics.AnalyticsManager;
import com.welsavel.android.apps.common_android.presentation.PublisherDataManager;
import com.welsavel.android.apps.common_android.presentation.ResourceResolver;
import com.welsavel.android.apps.common_domain.RemoteConfigManager;
import com.welsavel.android.apps.common_domain.settings.AdSettings;
import com.welsavel.android.apps.config.data.VisitedCategoriesSettings;
import com.welsavel.android.apps.location_presentation.ui.UiLocationHandler;
import com.welsavel.android.apps.news_data.ShowZipSettingsStorage;
import com.welsavel.android.apps.news_presentation.presentation.FeedViewModelProvider;
import com.welsavel.android.apps.news_presentation.presentation.cct.ChromeCustomTabsHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * The raw Factory type is why get is declared to return Object; callers cast the result to
 * VisualBriefWeatherFragment.
 */
public final class VisualBriefWeatherFragment_Factory implements Factory {
  public final Provider<ChromeCustomTabsHandler> chromeCustomTabsHandlerProvider;

  public final Provider<AnalyticsManager> analyticsManagerProvider;

  public final Provider<FeedViewModelProvider.Factory> viewModelFactoryProvider;

  public final Provider<ResourceResolver> resourceResolverProvider;

  public final Provider<AdViewsManager> adViewManagerProvider;

  public final Provider<PublisherDataManager> publisherDataManagerProvider;

  public final Provider<AdSettings> adSettingsProvider;

  public final Provider<RemoteConfigManager> remoteConfigManagerProvider;

  public final Provider<VisitedCategoriesSettings> visitedCategoriesSettingsProvider;

  /**
   * This has the same Provider<AnalyticsManager> type as analyticsManagerProvider, so the two can
   * only be told apart by their position: second and tenth in the constructor.
   */
  public final Provider<AnalyticsManager> analyticsManagerImplProvider;

  public final Provider<ShowZipSettingsStorage> showZipSettingsStorageProvider;

  public final Provider<UiLocationHandler> uiLocationHandlerProvider;

  /**
   * Passing the two AnalyticsManager providers in the wrong order still compiles, but it silently
   * swaps the analyticsManager and analyticsManagerImpl fields.
   */
  public VisualBriefWeatherFragment_Factory(
      Provider<ChromeCustomTabsHandler> chromeCustomTabsHandlerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<FeedViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ResourceResolver> resourceResolverProvider,
      Provider<AdViewsManager> adViewManagerProvider,
      Provider<PublisherDataManager> publisherDataManagerProvider,
      Provider<AdSettings> adSettingsProvider,
      Provider<RemoteConfigManager> remoteConfigManagerProvider,
      Provider<VisitedCategoriesSettings> visitedCategoriesSettingsProvider,
      Provider<AnalyticsManager> analyticsManagerImplProvider,
      Provider<ShowZipSettingsStorage> showZipSettingsStorageProvider,
      Provider<UiLocationHandler> uiLocationHandlerProvider) {
    this.chromeCustomTabsHandlerProvider = chromeCustomTabsHandlerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.resourceResolverProvider = resourceResolverProvider;
    this.adViewManagerProvider = adViewManagerProvider;
    this.publisherDataManagerProvider = publisherDataManagerProvider;
    this.adSettingsProvider = adSettingsProvider;
    this.remoteConfigManagerProvider = remoteConfigManagerProvider;
    this.visitedCategoriesSettingsProvider = visitedCategoriesSettingsProvider;
    this.analyticsManagerImplProvider = analyticsManagerImplProvider;
    this.showZipSettingsStorageProvider = showZipSettingsStorageProvider;
    this.uiLocationHandlerProvider = uiLocationHandlerProvider;
  }

  /**
   * A new fragment is returned on every call, with no caching at this level.
   */
  @Override
  public final Object get() {
    // The handler is the only constructor argument. Every other dependency is set afterward, so
    // none of them is available inside the constructor.
    VisualBriefWeatherFragment instance = new VisualBriefWeatherFragment(chromeCustomTabsHandlerProvider.get());
    // The first nine assignments fill the same nine fields, in the same order, as
    // VisualBriefRootFragment_Factory.
    instance.analyticsManager = analyticsManagerProvider.get();
    instance.viewModelFactory = viewModelFactoryProvider.get();
    instance.resourceResolver = resourceResolverProvider.get();
    instance.adViewManager = adViewManagerProvider.get();
    instance.publisherDataManager = publisherDataManagerProvider.get();
    instance.adSettings = adSettingsProvider.get();
    instance.remoteConfigManager = remoteConfigManagerProvider.get();
    instance.visitedCategoriesSettings = visitedCategoriesSettingsProvider.get();
    // This field gets its value from the tenth constructor parameter, not from
    // analyticsManagerProvider, even though both have the same type.
    instance.analyticsManagerImpl = analyticsManagerImplProvider.get();
    instance.showZipSettingsStorage = showZipSettingsStorageProvider.get();
    // Every field has been assigned by this point, so the returned fragment is fully injected.
    instance.uiLocationHandler = uiLocationHandlerProvider.get();
    return instance;
  }
}
