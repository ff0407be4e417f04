/*
 * Builds a VisualBriefLocalFragment for Dagger using both constructor and field injection. Only
 * the Chrome Custom Tabs handler is passed to the constructor; get() then writes nine more
 * dependencies straight into the fragment's fields before returning it. All ten providers are
 * stored at construction and queried only inside get(), so every call yields a new fragment with
 * freshly requested dependencies. Whether those dependencies are shared between fragments depends
 * on how each provider is scoped.
 */
package com.welsavel.android.apps.news_presentation.presentation.visual_brief.local;

import com.welsavel.android.apps.ads_domain.AdViewsManager;
import com.welsavel.android.apps.analytics.AnalyticsManager;
import com.welsavel.android.apps.common_android.presentation.PublisherDataManager;
import com.welsavel.android.apps.common_android.presentation.ResourceResolver;
import com.welsavel.android.apps.common_domain.RemoteConfigManager;
import com.welsavel.android.apps.common_domain.settings.AdSettings;
import com.welsavel.android.apps.config.data.VisitedCategoriesSettings;
import com.welsavel.android.apps.config.domain.AppConfigProvider;
import com.welsavel.android.apps.news_presentation.presentation.FeedViewModelProvider;
import com.welsavel.android.apps.news_presentation.presentation.cct.ChromeCustomTabsHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VisualBriefLocalFragment_Factory implements Factory {
  public final Provider<ChromeCustomTabsHandler> chromeCustomTabsHandlerProvider;

  public final Provider<AnalyticsManager> analyticsManagerProvider;

  /**
   * This provides the view model factory itself, not a built view model provider, and it is stored
   * in the fragment's viewModelFactory field.
   */
  public final Provider<FeedViewModelProvider.Factory> viewModelFactoryProvider;

  public final Provider<ResourceResolver> resourceResolverProvider;

  public final Provider<AdViewsManager> adViewManagerProvider;

  public final Provider<PublisherDataManager> publisherDataManagerProvider;

  public final Provider<AdSettings> adSettingsProvider;

  public final Provider<RemoteConfigManager> remoteConfigManagerProvider;

  public final Provider<VisitedCategoriesSettings> visitedCategoriesSettingsProvider;

  /**
   * This field holds a provider of AppConfigProvider and is assigned to a fragment field with the
   * same name, so the two configProvider names in get() refer to different things.
   */
  public final Provider<AppConfigProvider> configProvider;

  public VisualBriefLocalFragment_Factory(
      Provider<ChromeCustomTabsHandler> chromeCustomTabsHandlerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<FeedViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ResourceResolver> resourceResolverProvider,
      Provider<AdViewsManager> adViewManagerProvider,
      Provider<PublisherDataManager> publisherDataManagerProvider,
      Provider<AdSettings> adSettingsProvider,
      Provider<RemoteConfigManager> remoteConfigManagerProvider,
      Provider<VisitedCategoriesSettings> visitedCategoriesSettingsProvider,
      Provider<AppConfigProvider> configProvider) {
    this.chromeCustomTabsHandlerProvider = chromeCustomTabsHandlerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.resourceResolverProvider = resourceResolverProvider;
    this.adViewManagerProvider = adViewManagerProvider;
    this.publisherDataManagerProvider = publisherDataManagerProvider;
    this.adSettingsProvider = adSettingsProvider;
    this.remoteConfigManagerProvider = remoteConfigManagerProvider;
    this.visitedCategoriesSettingsProvider = visitedCategoriesSettingsProvider;
    this.configProvider = configProvider;
  }

  @Override
  public final Object get() {
    // The handler is resolved first because the fragment constructor requires it, and the
    // remaining fields can only be assigned once the instance exists.
    VisualBriefLocalFragment instance = new VisualBriefLocalFragment(chromeCustomTabsHandlerProvider.get());
    // Field injection of the remaining dependencies
    instance.analyticsManager = analyticsManagerProvider.get();
    // These assignments run after the constructor, so the fragment's constructor and initializers
    // cannot rely on these fields; they are set only by the time get() returns.
    instance.viewModelFactory = viewModelFactoryProvider.get();
    instance.resourceResolver = resourceResolverProvider.get();
    instance.adViewManager = adViewManagerProvider.get();
    instance.publisherDataManager = publisherDataManagerProvider.get();
    instance.adSettings = adSettingsProvider.get();
    instance.remoteConfigManager = remoteConfigManagerProvider.get();
    instance.visitedCategoriesSettings = visitedCategoriesSettingsProvider.get();
    instance.configProvider = configProvider.get();
    return instance;
  }
}
