/*
 * Creates LoadCategoryNewsInteractor objects for Dagger. The constructor only keeps four
 * providers. Each get call then resolves the news repository, the locale settings, the
 * sponsored-articles use case and the dispatcher, in that order, and passes them to the
 * interactor's constructor.
 */
package com.welsavel.android.apps.news_domain.feed.usecase;

import com.welsavel.android.apps.ads_domain.LoadSponsoredArticlesUseCase;
import com.welsavel.android.apps.common_domain.DispatcherProvider;
import com.welsavel.android.apps.common_domain.settings.AppLocaleSettings;
import com.welsavel.android.apps.news_domain.feed.NewsArticleRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoadCategoryNewsInteractor_Factory implements Factory<LoadCategoryNewsInteractor> {
  public final Provider<NewsArticleRepository> newsRepositoryProvider;

  public final Provider<AppLocaleSettings> localeSettingsProvider;

  public final Provider<LoadSponsoredArticlesUseCase> sponsoredArticlesUseCaseProvider;

  public final Provider<DispatcherProvider> dispatcherProvider;

  /**
   * No provider is called here, so building this factory does not create any dependency; that
   * waits until get.
   */
  public LoadCategoryNewsInteractor_Factory(Provider<NewsArticleRepository> newsRepositoryProvider,
      Provider<AppLocaleSettings> localeSettingsProvider,
      Provider<LoadSponsoredArticlesUseCase> sponsoredArticlesUseCaseProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    this.newsRepositoryProvider = newsRepositoryProvider;
    this.localeSettingsProvider = localeSettingsProvider;
    this.sponsoredArticlesUseCaseProvider = sponsoredArticlesUseCaseProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public LoadCategoryNewsInteractor get() {
    // The argument order must match the interactor's constructor parameters. Every provider is
    // asked again on each call, so instance sharing depends on how each provider is bound, not on
    // this factory.
    return new LoadCategoryNewsInteractor(newsRepositoryProvider.get(), localeSettingsProvider.get(), sponsoredArticlesUseCaseProvider.get(), dispatcherProvider.get());
  }
}
