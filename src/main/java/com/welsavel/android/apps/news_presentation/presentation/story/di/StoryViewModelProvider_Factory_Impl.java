/*
 * Implements StoryViewModelProvider.Factory so callers can pass an isAdArticle flag at runtime
 * while the remaining dependencies come from the wrapped StoryViewModelProvider_Factory. Each
 * create call builds a new StoryViewModelProvider that combines that flag with the delegate's
 * fields.
 */
package com.welsavel.android.apps.news_presentation.presentation.story.di;

import com.welsavel.android.apps.analytics.AnalyticsManager;
import com.welsavel.android.apps.common_android.presentation.FlowRouter;
import com.welsavel.android.apps.news_domain.StoryBackButtonStatusSettings;
import com.welsavel.android.apps.news_presentation.presentation.story.StoryManager;

import javax.inject.Provider;

public final class StoryViewModelProvider_Factory_Impl implements StoryViewModelProvider.Factory {
  public final StoryViewModelProvider_Factory delegateFactory;

  public StoryViewModelProvider_Factory_Impl(
      StoryViewModelProvider_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public final StoryViewModelProvider create(boolean isAdArticle) {
    // Story managers, router and analytics are passed on as providers; only the settings are resolved now
    Provider<StoryManager> newsStoryManagerProvider = delegateFactory.newsStoryManagerProvider;
    Provider<StoryManager> adsStoryManagerProvider = delegateFactory.adsStoryManagerProvider;
    Provider<FlowRouter> flowRouterProvider = delegateFactory.flowRouterProvider;
    Provider<AnalyticsManager> analyticsManagerProvider = delegateFactory.analyticsManagerProvider;
    // The settings are fetched once per create call, so each StoryViewModelProvider keeps the
    // instance returned at that moment, even if later calls to the provider would return a
    // different one.
    StoryBackButtonStatusSettings storyBackButtonStatusSettings = delegateFactory.storyBackButtonStatusSettingsProvider.get();
    // The flag goes first, and the two StoryManager providers keep the news-then-ads order set by
    // the delegate's constructor.
    return new StoryViewModelProvider(isAdArticle, newsStoryManagerProvider, adsStoryManagerProvider, flowRouterProvider, analyticsManagerProvider, storyBackButtonStatusSettings);
  }
}
