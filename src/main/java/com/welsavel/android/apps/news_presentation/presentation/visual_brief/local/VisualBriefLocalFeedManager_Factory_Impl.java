/*
 * Implements VisualBriefLocalFeedManager.Factory by combining per-call category and push-article
 * IDs with dependencies taken from the wrapped VisualBriefLocalFeedManager_Factory. Every
 * dependency is resolved with get() inside create, so each manager receives concrete instances
 * fetched at that moment rather than providers.
 */
package com.welsavel.android.apps.news_presentation.presentation.visual_brief.local;

import com.welsavel.android.apps.common_domain.DispatcherProvider;
import com.welsavel.android.apps.common_domain.Mapper;
import com.welsavel.android.apps.news_domain.entity.FeedItem;
import com.welsavel.android.apps.news_domain.feed.usecase.LoadFeedUseCase;
import com.welsavel.android.apps.weather_domain.WeatherRepository;

import java.util.List;

public final class VisualBriefLocalFeedManager_Factory_Impl implements VisualBriefLocalFeedManager.Factory {
  public final VisualBriefLocalFeedManager_Factory delegateFactory;

  public VisualBriefLocalFeedManager_Factory_Impl(
      VisualBriefLocalFeedManager_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public final VisualBriefLocalFeedManager create(String categoryId, String pushArticleId) {
    LoadFeedUseCase loadFeedUseCase = delegateFactory.loadFeedUseCaseProvider.get();
    Mapper<List<Object>, List<FeedItem>> mapper = delegateFactory.mapperProvider.get();
    DispatcherProvider dispatcherProvider = delegateFactory.dispatcherProvider.get();
    WeatherRepository weatherRepository = delegateFactory.weatherRepositoryProvider.get();
    // Runtime and injected values are interleaved, with categoryId first and pushArticleId fourth;
    // both are Strings, so swapping them would compile without any error.
    return new VisualBriefLocalFeedManager(categoryId, loadFeedUseCase, mapper, pushArticleId, dispatcherProvider, weatherRepository);
  }
}
