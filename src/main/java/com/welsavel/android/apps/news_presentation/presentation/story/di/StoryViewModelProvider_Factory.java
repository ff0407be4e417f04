/*
 * Holds every dependency StoryViewModelProvider needs apart from its per-call isAdArticle flag,
 * and does not implement Factory itself. StoryViewModelProvider_Factory_Impl reads these public
 * fields when create(boolean) runs, so nothing here is resolved before a view model provider is
 * requested.
 */
package com.welsavel.android.apps.news_presentation.presentation.story.di;

import com.welsavel.android.apps.analytics.AnalyticsManager;
import com.welsavel.android.apps.common_android.presentation.FlowRouter;
import com.welsavel.android.apps.news_domain.StoryBackButtonStatusSettings;
import com.welsavel.android.apps.news_presentation.presentation.story.StoryManager;

import javax.inject.Provider;

public final class StoryViewModelProvider_Factory {
  public final Provider<StoryManager> newsStoryManagerProvider;

  public final Provider<StoryManager> adsStoryManagerProvider;

  public final Provider<FlowRouter> flowRouterProvider;

  public final Provider<AnalyticsManager> analyticsManagerProvider;

  public final Provider<StoryBackButtonStatusSettings> storyBackButtonStatusSettingsProvider;

  /**
   * Two parameters share the Provider<StoryManager> type and are told apart only by position: news
   * first, ads second. Swapping them would still compile but would give each story kind the
   * other's manager.
   */
  public StoryViewModelProvider_Factory(Provider<StoryManager> newsStoryManagerProvider,
      Provider<StoryManager> adsStoryManagerProvider, Provider<FlowRouter> flowRouterProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<StoryBackButtonStatusSettings> storyBackButtonStatusSettingsProvider) {
    this.newsStoryManagerProvider = newsStoryManagerProvider;
    this.adsStoryManagerProvider = adsStoryManagerProvider;
    this.flowRouterProvider = flowRouterProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.storyBackButtonStatusSettingsProvider = storyBackButtonStatusSettingsProvider;
  }
}
