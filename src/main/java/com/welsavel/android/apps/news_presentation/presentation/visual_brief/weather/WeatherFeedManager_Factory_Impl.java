/*
 * Implements WeatherFeedManager.Factory by pairing the categoryId and pushArticleId given to
 * create with four dependencies taken from the wrapped WeatherFeedManager_Factory. Each call asks
 * every provider again and returns a new WeatherFeedManager, so two calls never share a manager
 * instance.
 */
package com.welsavel.android.apps.news_presentation.presentation.visual_brief.weather;

import com.welsavel.android.apps.common_domain.DispatcherProvider;
import com.welsavel.android.apps.common_domain.Mapper;
import com.welsavel.android.apps.news_domain.entity.FeedItem;
import com.welsavel.android.apps.news_domain.feed.usecase.LoadFeedUseCase;
import com.welsavel.android.apps.weather_domain.WeatherRepository;

import java.util.List;

public final class WeatherFeedManager_Factory_Impl implements WeatherFeedManager.Factory {
  public final WeatherFeedManager_Factory delegateFactory;

  public WeatherFeedManager_Factory_Impl(WeatherFeedManager_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public final WeatherFeedManager create(String categoryId, String pushArticleId) {
    // The delegate field is final, so reading it into a local changes nothing about the result.
    WeatherFeedManager_Factory delegateFactory = this.delegateFactory;
    LoadFeedUseCase loadFeedUseCase = delegateFactory.loadFeedUseCaseProvider.get();
    Mapper<List<Object>, List<FeedItem>> mapper = delegateFactory.mapperProvider.get();
    DispatcherProvider dispatcherProvider = delegateFactory.dispatcherProvider.get();
    WeatherRepository weatherRepository = delegateFactory.weatherRepositoryProvider.get();
    // The argument order is categoryId, use case, mapper, pushArticleId, dispatchers and then
    // weather repository. The two String ids sit first and fourth, so swapping them still compiles
    // but mixes them up.
    return new WeatherFeedManager(categoryId, loadFeedUseCase, mapper, pushArticleId, dispatcherProvider, weatherRepository);
  }
}
