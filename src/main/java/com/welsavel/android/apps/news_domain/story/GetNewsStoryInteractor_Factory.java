/*
 * Creates GetNewsStoryInteractor for Dagger, which resolves the stored NewsArticleRepository
 * provider on each get call and wraps it in a new interactor.
 */
package com.welsavel.android.apps.news_domain.story;

import com.welsavel.android.apps.news_domain.feed.NewsArticleRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetNewsStoryInteractor_Factory implements Factory<GetNewsStoryInteractor> {
  public final Provider<NewsArticleRepository> newsRepositoryProvider;

  public GetNewsStoryInteractor_Factory(Provider<NewsArticleRepository> newsRepositoryProvider) {
    this.newsRepositoryProvider = newsRepositoryProvider;
  }

  @Override
  public GetNewsStoryInteractor get() {
    // If the stored provider is null, this call throws a NullPointerException.
    return new GetNewsStoryInteractor(newsRepositoryProvider.get());
  }
}
