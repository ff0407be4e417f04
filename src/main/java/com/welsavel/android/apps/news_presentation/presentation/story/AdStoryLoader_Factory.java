/*
 * Creates an AdStoryLoader for Dagger from two providers, one for the ads story use case and one
 * for the analytics manager, which are stored at construction and queried only inside get().
 */
package com.welsavel.android.apps.news_presentation.presentation.story;

import com.welsavel.android.apps.ads_domain.GetAdsStoryUseCase;
import com.welsavel.android.apps.analytics.AnalyticsManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AdStoryLoader_Factory implements Factory {
  public final Provider<GetAdsStoryUseCase> getAdsStoryUseCaseProvider;

  public final Provider<AnalyticsManager> analyticsManagerProvider;

  public AdStoryLoader_Factory(Provider<GetAdsStoryUseCase> getAdsStoryUseCaseProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.getAdsStoryUseCaseProvider = getAdsStoryUseCaseProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public final Object get() {
    // Providers are read in constructor-argument order, use case first and analytics second, and a
    // new loader is returned on every call.
    return new AdStoryLoader(getAdsStoryUseCaseProvider.get(), analyticsManagerProvider.get());
  }
}
