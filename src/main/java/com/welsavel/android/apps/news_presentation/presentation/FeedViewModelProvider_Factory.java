/*
 * Stores the eleven providers that FeedViewModelProvider needs besides its category and article
 * ids. It neither resolves these providers nor builds anything itself.
 * FeedViewModelProvider_Factory_Impl reads these public fields on each create() call and hands the
 * providers, unresolved, to the new FeedViewModelProvider.
 */
package com.welsavel.android.apps.news_presentation.presentation;

import com.welsavel.android.apps.ads_domain.AdsManager;
import com.welsavel.android.apps.analytics.AnalyticsManager;
import com.welsavel.android.apps.common_android.presentation.FlowRouter;
import com.welsavel.android.apps.commonnetwork.NetworkConnectivityListener;
import com.welsavel.android.apps.config.data.VisitedCategoriesSettings;
import com.welsavel.android.apps.location_presentation.ui.UiLocationHandler;
import com.welsavel.android.apps.news_data.ShowZipSettingsStorage;
import com.welsavel.android.apps.news_domain.feed.usecase.PerformOnViewedRequestUseCase;
import com.welsavel.android.apps.news_presentation.presentation.feed_manager.FeedManagerFactory;
import com.welsavel.android.apps.news_presentation.presentation.story.StoryManager;

import javax.inject.Provider;

/**
 * Unlike WeatherUpdateInteractorImpl_Factory, this class does not implement Factory and has no
 * get(). A FeedViewModelProvider also needs a categoryId and an articleId, which only create() on
 * the Impl supplies.
 */
public final class FeedViewModelProvider_Factory {
  public final Provider<FeedManagerFactory> feedManagerFactoryProvider;

  public final Provider<AnalyticsManager> analyticsManagerProvider;

  public final Provider<PerformOnViewedRequestUseCase> performOnViewedRequestUseCaseProvider;

  public final Provider<FlowRouter> flowRouterProvider;

  /**
   * Two fields share the type Provider<StoryManager> and are told apart only by their position in
   * the constructor. Swapping newsStoryManagerProvider and adsStoryManagerProvider at a call site
   * would compile and give each role the other's manager.
   */
  public final Provider<StoryManager> newsStoryManagerProvider;

  public final Provider<StoryManager> adsStoryManagerProvider;

  public final Provider<UiLocationHandler> uiLocationHandlerProvider;

  public final Provider<ShowZipSettingsStorage> showZipSettingsStorageProvider;

  public final Provider<NetworkConnectivityListener> networkConnectivityListenerProvider;

  public final Provider<VisitedCategoriesSettings> visitedCategoriesSettingsProvider;

  public final Provider<AdsManager> adsManagerProvider;

  public FeedViewModelProvider_Factory(
      Provider<FeedManagerFactory> feedManagerFactoryProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<PerformOnViewedRequestUseCase> performOnViewedRequestUseCaseProvider,
      Provider<FlowRouter> flowRouterProvider,
      Provider<StoryManager> newsStoryManagerProvider,
      Provider<StoryManager> adsStoryManagerProvider,
      Provider<UiLocationHandler> uiLocationHandlerProvider,
      Provider<ShowZipSettingsStorage> showZipSettingsStorageProvider,
      Provider<NetworkConnectivityListener> networkConnectivityListenerProvider,
      Provider<VisitedCategoriesSettings> visitedCategoriesSettingsProvider,
      Provider<AdsManager> adsManagerProvider) {
    // The fields are final and set once, so every FeedViewModelProvider built through the same
    // delegate receives the same provider objects.
    this.feedManagerFactoryProvider = feedManagerFactoryProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.performOnViewedRequestUseCaseProvider = performOnViewedRequestUseCaseProvider;
    this.flowRouterProvider = flowRouterProvider;
    this.newsStoryManagerProvider = newsStoryManagerProvider;
    this.adsStoryManagerProvider = adsStoryManagerProvider;
    this.uiLocationHandlerProvider = uiLocationHandlerProvider;
    this.showZipSettingsStorageProvider = showZipSettingsStorageProvider;
    this.networkConnectivityListenerProvider = networkConnectivityListenerProvider;
    this.visitedCategoriesSettingsProvider = visitedCategoriesSettingsProvider;
    this.adsManagerProvider = adsManagerProvider;
  }
}
