/*
 * Creates a NewsStoryLoader for Dagger from a provider of the news story use case and one of the
 * analytics manager, both stored at construction and untouched until get().
 */
package com.welsavel.android.apps.news_presentation.presentation.story;

import com.welsavel.android.apps.analytics.AnalyticsManager;
import com.welsavel.android.apps.news_domain.story.GetNewsStoryUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NewsStoryLoader_Factory implements Factory {
  public final Provider<GetNewsStoryUseCase> getNewsStoryUseCaseProvider;

  public final Provider<AnalyticsManager> analyticsManagerProvider;

  public NewsStoryLoader_Factory(Provider<GetNewsStoryUseCase> getNewsStoryUseCaseProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.getNewsStoryUseCaseProvider = getNewsStoryUseCaseProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public final Object get() {
    // Each get() builds a fresh loader, querying the two providers in the order the loader
    // constructor takes its arguments.
    return new NewsStoryLoader(getNewsStoryUseCaseProvider.get(), analyticsManagerProvider.get());
  }
}
