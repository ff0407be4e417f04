/*
 * Stores the injected providers for VisualBriefLocalFeedManager, whose categoryId and
 * pushArticleId are supplied per call rather than by Dagger. The class does not implement Factory
 * itself; VisualBriefLocalFeedManager_Factory_Impl reads these public fields inside create(String,
 * String).
 */
package com.welsavel.android.apps.news_presentation.presentation.visual_brief.local;

import com.welsavel.android.apps.common_domain.DispatcherProvider;
import com.welsavel.android.apps.common_domain.Mapper;
import com.welsavel.android.apps.news_domain.entity.FeedItem;
import com.welsavel.android.apps.news_domain.feed.usecase.LoadFeedUseCase;
import com.welsavel.android.apps.weather_domain.WeatherRepository;

import java.util.List;

import javax.inject.Provider;

public final class VisualBriefLocalFeedManager_Factory {
  public final Provider<LoadFeedUseCase> loadFeedUseCaseProvider;

  /**
   * The binding key is the full generic type Mapper<List<Object>, List<FeedItem>>, so whatever
   * supplies this mapper must be bound with exactly these type arguments.
   */
  public final Provider<Mapper<List<Object>, List<FeedItem>>> mapperProvider;

  public final Provider<DispatcherProvider> dispatcherProvider;

  public final Provider<WeatherRepository> weatherRepositoryProvider;

  public VisualBriefLocalFeedManager_Factory(Provider<LoadFeedUseCase> loadFeedUseCaseProvider,
      Provider<Mapper<List<Object>, List<FeedItem>>> mapperProvider,
      Provider<DispatcherProvider> dispatcherProvider,
      Provider<WeatherRepository> weatherRepositoryProvider) {
    this.loadFeedUseCaseProvider = loadFeedUseCaseProvider;
    this.mapperProvider = mapperProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.weatherRepositoryProvider = weatherRepositoryProvider;
  }
}
