/*
 * Supplies FeedManagerFactoryImplementation instances through Dagger's Factory interface. The
 * constructor only stores three providers, one for each feed manager factory type: visual brief,
 * weather and local. Nothing is resolved until get() is called, so a provider that fails reports
 * its failure there and not at construction.
 */
package com.welsavel.android.apps.news_presentation.presentation.feed_manager;

import com.welsavel.android.apps.news_presentation.presentation.visual_brief.local.VisualBriefLocalFeedManager;
import com.welsavel.android.apps.news_presentation.presentation.visual_brief.root.VisualBriefFeedManager;
import com.welsavel.android.apps.news_presentation.presentation.visual_brief.weather.WeatherFeedManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeedManagerFactoryImplementation_Factory implements Factory {
  public final Provider<VisualBriefFeedManager.Factory> visualBriefFactoryProvider;

  public final Provider<WeatherFeedManager.Factory> weatherFeedFactoryProvider;

  public final Provider<VisualBriefLocalFeedManager.Factory> localFeedFactoryProvider;

  public FeedManagerFactoryImplementation_Factory(
      Provider<VisualBriefFeedManager.Factory> visualBriefFactoryProvider,
      Provider<WeatherFeedManager.Factory> weatherFeedFactoryProvider,
      Provider<VisualBriefLocalFeedManager.Factory> localFeedFactoryProvider) {
    this.visualBriefFactoryProvider = visualBriefFactoryProvider;
    this.weatherFeedFactoryProvider = weatherFeedFactoryProvider;
    this.localFeedFactoryProvider = localFeedFactoryProvider;
  }

  @Override
  public final Object get() {
    // Each get() asks all three providers again and builds a new object; whether the factories are
    // shared between calls depends on how those providers are scoped.
    return new FeedManagerFactoryImplementation(visualBriefFactoryProvider.get(), weatherFeedFactoryProvider.get(), localFeedFactoryProvider.get());
  }
}
