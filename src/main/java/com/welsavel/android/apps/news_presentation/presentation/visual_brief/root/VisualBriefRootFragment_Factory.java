/*
 * Builds VisualBriefRootFragment instances through the raw Dagger Factory interface. Nine
 * providers are kept from construction. get passes only the ChromeCustomTabsHandler to the
 * fragment's constructor, then writes the other eight results straight into the fragment's fields.
 * Each get call creates a fresh fragment and calls every provider once more, so any reuse of
 * dependencies depends on how those providers are bound.
 */
package com.welsavel.android.apps.news_presentation.presentation.visual_brief.root;

import com.welsavel.android.apps.ads_domain.AdViewsManager;
import com.welsavel.android.apps.analytics.AnalyticsManager;
import com.welsavel.android.apps.common_android.presentation.PublisherDataManager;
import com.welsavel.android.apps.common_android.presentation.ResourceResolver;
import com.welsavel.android.apps.common_domain.RemoteConfigManager;
import com.welsavel.android.apps.common_domain.settings.AdSettings;
import com.welsavel.android.apps.config.data.VisitedCategoriesSettings;
import com.welsavel.android.apps.news_presentation.presentation.FeedViewModelProvider;
import com.welsavel.android.apps.news_presentation.presentation.cct.ChromeCustomTabsHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Factory is implemented as a raw type, which is why get is declared to return Object rather than
 * the fragment type.
 */
public final class VisualBriefRootFragment_Factory implements Factory {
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
   * The parameters are only stored; no dependency is resolved until get runs.
   */
  public VisualBriefRootFragment_Factory(
      Provider<ChromeCustomTabsHandler> chromeCustomTabsHandlerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<FeedViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ResourceResolver> resourceResolverProvider,
      Provider<AdViewsManager> adViewManagerProvider,
      Provider<PublisherDataManager> publisherDataManagerProvider,
      Provider<AdSettings> adSettingsProvider,
      Provider<RemoteConfigManager> remoteConfigManagerProvider,
      Provider<VisitedCategoriesSettings> visitedCategoriesSettingsProvider) {
    this.chromeCustomTabsHandlerProvider = chromeCustomTabsHandlerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.resourceResolverProvider = resourceResolverProvider;
    this.adViewManagerProvider = adViewManagerProvider;
    this.publisherDataManagerProvider = publisherDataManagerProvider;
    this.adSettingsProvider = adSettingsProvider;
    this.remoteConfigManagerProvider = remoteConfigManagerProvider;
    this.visitedCategoriesSettingsProvider = visitedCategoriesSettingsProvider;
  }

  /**
   * Callers receive an Object and must cast it to VisualBriefRootFragment before use.
   */
  @Override
  public final Object get() {
    // Only the handler goes through the constructor. The remaining eight values are assigned after
    // the constructor returns, so none of them has been injected while the constructor runs.
    VisualBriefRootFragment instance = new VisualBriefRootFragment(chromeCustomTabsHandlerProvider.get());
    // Fields are written in the same order as the constructor parameters, so a missing or
    // misplaced provider is easy to spot by comparing the two lists.
    instance.analyticsManager = analyticsManagerProvider.get();
    instance.viewModelFactory = viewModelFactoryProvider.get();
    instance.resourceResolver = resourceResolverProvider.get();
    instance.adViewManager = adViewManagerProvider.get();
    instance.publisherDataManager = publisherDataManagerProvider.get();
    instance.adSettings = adSettingsProvider.get();
    instance.remoteConfigManager = remoteConfigManagerProvider.get();
    instance.visitedCategoriesSettings = visitedCategoriesSettingsProvider.get();
    return instance;
  }
}
