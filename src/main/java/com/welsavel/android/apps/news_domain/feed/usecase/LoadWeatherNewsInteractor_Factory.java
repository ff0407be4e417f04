/*
 * Produces LoadWeatherNewsInteractor instances for Dagger by combining a news repository, a
 * weather repository, a location repository, locale settings, a dispatcher and the
 * sponsored-articles use case. The constructor stores their providers, and get resolves all six on
 * every call before building a fresh interactor.
 */
package com.welsavel.android.apps.news_domain.feed.usecase;

import com.welsavel.android.apps.ads_domain.LoadSponsoredArticlesUseCase;
import com.welsavel.android.apps.common_domain.DispatcherProvider;
import com.welsavel.android.apps.common_domain.settings.AppLocaleSettings;
import com.welsavel.android.apps.location_domain.LocationRepository;
import com.welsavel.android.apps.news_domain.feed.NewsArticleRepository;
import com.welsavel.android.apps.weather_domain.WeatherRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoadWeatherNewsInteractor_Factory implements Factory<LoadWeatherNewsInteractor> {
  public final Provider<NewsArticleRepository> newsRepositoryProvider;

  /**
   * The weather repository is the dependency that this factory has but the category and local news
   * factories do not.
   */
  public final Provider<WeatherRepository> weatherRepositoryProvider;

  public final Provider<LocationRepository> locationRepositoryProvider;

  public final Provider<AppLocaleSettings> localeSettingsProvider;

  public final Provider<DispatcherProvider> dispatcherProvider;

  public final Provider<LoadSponsoredArticlesUseCase> sponsoredArticlesUseCaseProvider;

  /**
   * Parameters arrive in the same order that get later passes them on, so the two lists stay
   * aligned when a dependency is added or removed.
   */
  public LoadWeatherNewsInteractor_Factory(Provider<NewsArticleRepository> newsRepositoryProvider,
      Provider<WeatherRepository> weatherRepositoryProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<AppLocaleSettings> localeSettingsProvider,
      Provider<DispatcherProvider> dispatcherProvider,
      Provider<LoadSponsoredArticlesUseCase> sponsoredArticlesUseCaseProvider) {
    this.newsRepositoryProvider = newsRepositoryProvider;
    this.weatherRepositoryProvider = weatherRepositoryProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.localeSettingsProvider = localeSettingsProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.sponsoredArticlesUseCaseProvider = sponsoredArticlesUseCaseProvider;
  }

  @Override
  public LoadWeatherNewsInteractor get() {
    // All six providers are called again on every invocation, and calls go from left to right. An
    // exception from any provider stops construction before later ones run.
    return new LoadWeatherNewsInteractor(newsRepositoryProvider.get(), weatherRepositoryProvider.get(), locationRepositoryProvider.get(), localeSettingsProvider.get(), dispatcherProvider.get(), sponsoredArticlesUseCaseProvider.get());
  }
}
