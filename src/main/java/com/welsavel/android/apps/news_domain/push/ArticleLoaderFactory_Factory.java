/*
 * Gives Dagger an ArticleLoaderFactory built from locale settings, a location repository and a
 * PushArticleRepository. get resolves the three providers in that order and passes their results
 * straight to the constructor.
 */
package com.welsavel.android.apps.news_domain.push;

import com.welsavel.android.apps.common_domain.settings.AppLocaleSettings;
import com.welsavel.android.apps.location_domain.LocationRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ArticleLoaderFactory_Factory implements Factory<ArticleLoaderFactory> {
  public final Provider<AppLocaleSettings> settingsProvider;

  public final Provider<LocationRepository> locationRepositoryProvider;

  /**
   * PushArticleRepository is a type from this same package.
   */
  public final Provider<PushArticleRepository> repositoryProvider;

  public ArticleLoaderFactory_Factory(Provider<AppLocaleSettings> settingsProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<PushArticleRepository> repositoryProvider) {
    this.settingsProvider = settingsProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ArticleLoaderFactory get() {
    // The providers are asked on each call, so a new ArticleLoaderFactory is made every time this
    // runs.
    return new ArticleLoaderFactory(settingsProvider.get(), locationRepositoryProvider.get(), repositoryProvider.get());
  }
}
