/*
 * Implements FeedViewModelProvider.Factory by combining the two ids passed to create() with the
 * providers held in a FeedViewModelProvider_Factory.
 */
package com.welsavel.android.apps.news_presentation.presentation;

public final class FeedViewModelProvider_Factory_Impl implements FeedViewModelProvider.Factory {
  public final FeedViewModelProvider_Factory delegateFactory;

  public FeedViewModelProvider_Factory_Impl(FeedViewModelProvider_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public FeedViewModelProvider create(String categoryId, String articleId) {
    // The providers are forwarded after the two ids, in the order FeedViewModelProvider's
    // constructor takes them. Each call makes a new instance, and the providers are passed on
    // unresolved, so the new object decides when to call get().
    return new FeedViewModelProvider(categoryId, articleId,
        delegateFactory.feedManagerFactoryProvider,
        delegateFactory.analyticsManagerProvider,
        delegateFactory.performOnViewedRequestUseCaseProvider,
        delegateFactory.flowRouterProvider,
        delegateFactory.newsStoryManagerProvider,
        delegateFactory.adsStoryManagerProvider,
        delegateFactory.uiLocationHandlerProvider,
        delegateFactory.showZipSettingsStorageProvider,
        delegateFactory.networkConnectivityListenerProvider,
        delegateFactory.visitedCategoriesSettingsProvider,
        delegateFactory.adsManagerProvider);
  }
}
