/*
 * Implements VisualBriefFeedManager.Factory by joining the two strings passed to create with
 * dependencies taken from the wrapped VisualBriefFeedManager_Factory. Each create call asks all
 * three providers again, then hands all five values to a new VisualBriefFeedManager.
 */
package com.welsavel.android.apps.news_presentation.presentation.visual_brief.root;

import com.welsavel.android.apps.common_domain.DispatcherProvider;
import com.welsavel.android.apps.common_domain.Mapper;
import com.welsavel.android.apps.news_domain.entity.FeedItem;
import com.welsavel.android.apps.news_domain.feed.usecase.LoadFeedUseCase;

import java.util.List;

public final class VisualBriefFeedManager_Factory_Impl implements VisualBriefFeedManager.Factory {
  public final VisualBriefFeedManager_Factory delegateFactory;

  public VisualBriefFeedManager_Factory_Impl(VisualBriefFeedManager_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public final VisualBriefFeedManager create(String categoryId, String pushArticleId) {
    // The delegate field is final, so reading it into a local changes nothing about the result.
    VisualBriefFeedManager_Factory delegateFactory = this.delegateFactory;
    LoadFeedUseCase loadFeedUseCase = delegateFactory.loadFeedUseCaseProvider.get();
    Mapper<List<Object>, List<FeedItem>> mapper = delegateFactory.mapperProvider.get();
    DispatcherProvider dispatcherProvider = delegateFactory.dispatcherProvider.get();
    // Call arguments and injected values are interleaved, with categoryId first and pushArticleId
    // fourth. Both are String, so swapping them still compiles but gives the manager the wrong
    // ids.
    return new VisualBriefFeedManager(categoryId, loadFeedUseCase, mapper, pushArticleId, dispatcherProvider);
  }
}
