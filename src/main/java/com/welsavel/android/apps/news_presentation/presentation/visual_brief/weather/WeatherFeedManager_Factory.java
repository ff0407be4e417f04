/*
 * Holds the four providers that WeatherFeedManager_Factory_Impl reads when it builds a
 * WeatherFeedManager. It differs from the visual brief feed manager's factory only by the added
 * WeatherRepository provider. Nothing here calls the providers, and the categoryId and
 * pushArticleId strings arrive with each create call instead.
 */
package com.welsavel.android.apps.news_presentation.presentation.visual_brief.weather;

import com.welsavel.android.apps.common_domain.DispatcherProvider;
import com.welsavel.android.apps.common_domain.Mapper;
import com.welsavel.android.apps.news_domain.entity.FeedItem;
import com.welsavel.android.apps.news_domain.feed.usecase.LoadFeedUseCase;
import com.welsavel.android.apps.weather_domain.WeatherRepository;

import java.util.List;

import javax.inject.Provider;

public final class WeatherFeedManager_Factory {
  public final Provider<LoadFeedUseCase> loadFeedUseCaseProvider;

  public final Provider<Mapper<List<Object>, List<FeedItem>>> mapperProvider;

  public final Provider<DispatcherProvider> dispatcherProvider;

  /**
   * The added dependency places WeatherRepository last in the manager constructor's argument list.
   */
  public final Provider<WeatherRepository> weatherRepositoryProvider;

  /**
   * The parameters are only stored; each provider is asked later, once per create call on the
   * Impl.
   */
  public WeatherFeedManager_Factory(Provider<LoadFeedUseCase> loadFeedUseCaseProvider,
      Provider<Mapper<List<Object>, List<FeedItem>>> mapperProvider,
      Provider<DispatcherProvider> dispatcherProvider,
      Provider<WeatherRepository> weatherRepositoryProvider) {
    this.loadFeedUseCaseProvider = loadFeedUseCaseProvider;
    this.mapperProvider = mapperProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.weatherRepositoryProvider = weatherRepositoryProvider;
  }
}
