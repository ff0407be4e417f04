/*
 * Holds the three providers that VisualBriefFeedManager_Factory_Impl reads each time it builds a
 * VisualBriefFeedManager. It stores them and never calls them itself.
 */
package com.welsavel.android.apps.news_presentation.presentation.visual_brief.root;

import com.welsavel.android.apps.common_domain.DispatcherProvider;
import com.welsavel.android.apps.common_domain.Mapper;
import com.welsavel.android.apps.news_domain.entity.FeedItem;
import com.welsavel.android.apps.news_domain.feed.usecase.LoadFeedUseCase;

import java.util.List;

import javax.inject.Provider;

/**
 * Nothing here depends on categoryId or pushArticleId; those values reach the manager only through
 * each create call on the Impl.
 */
public final class VisualBriefFeedManager_Factory {
  public final Provider<LoadFeedUseCase> loadFeedUseCaseProvider;

  public final Provider<Mapper<List<Object>, List<FeedItem>>> mapperProvider;

  public final Provider<DispatcherProvider> dispatcherProvider;

  /**
   * Each provider is stored unchanged, and none is called here.
   */
  public VisualBriefFeedManager_Factory(Provider<LoadFeedUseCase> loadFeedUseCaseProvider,
      Provider<Mapper<List<Object>, List<FeedItem>>> mapperProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    this.loadFeedUseCaseProvider = loadFeedUseCaseProvider;
    this.mapperProvider = mapperProvider;
    this.dispatcherProvider = dispatcherProvider;
  }
}
