/*
 * Assembles LoadLocalNewsInteractor for Dagger from nine dependencies: news and location
 * repositories, locale settings, the feed availability reporter, a dispatcher, a weather update
 * interactor, an Android Context, stored request coordinates and sponsored-article loading. The
 * constructor holds only providers. Each get call resolves all nine in turn and hands them to one
 * new interactor.
 */
package com.welsavel.android.apps.news_domain.feed.usecase;

import android.content.Context;

import com.welsavel.android.apps.ads_domain.LoadSponsoredArticlesUseCase;
import com.welsavel.android.apps.common_domain.DispatcherProvider;
import com.welsavel.android.apps.common_domain.settings.AppLocaleSettings;
import com.welsavel.android.apps.location_domain.LocationRepository;
import com.welsavel.android.apps.news_data.LocalRequestCoordinatesStorage;
import com.welsavel.android.apps.news_domain.feed.LocalFeedAvailabilityReporter;
import com.welsavel.android.apps.news_domain.feed.NewsArticleRepository;
import com.welsavel.android.apps.news_domain.usecase.WeatherUpdateInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoadLocalNewsInteractor_Factory implements Factory<LoadLocalNewsInteractor> {
  public final Provider<NewsArticleRepository> newsRepositoryProvider;

  public final Provider<AppLocaleSettings> localeSettingsProvider;

  public final Provider<LocationRepository> locationRepositoryProvider;

  /**
   * Supplies the same LocalFeedAvailabilityReporter type that
   * LocalFeedAvailabilityReporter_Factory builds from analytics and shared preferences.
   */
  public final Provider<LocalFeedAvailabilityReporter> reporterProvider;

  public final Provider<DispatcherProvider> dispatcherProvider;

  public final Provider<WeatherUpdateInteractor> weatherUpdateInteractorProvider;

  /**
   * An Android Context; unlike the other dependencies here it is a platform object rather than a
   * domain type.
   */
  public final Provider<Context> contextProvider;

  public final Provider<LocalRequestCoordinatesStorage> localRequestCoordinatesStorageProvider;

  public final Provider<LoadSponsoredArticlesUseCase> sponsoredArticlesUseCaseProvider;

  /**
   * The nine providers are stored without being called, so no dependency is created and no Context
   * is touched while the factory is wired.
   */
  public LoadLocalNewsInteractor_Factory(Provider<NewsArticleRepository> newsRepositoryProvider,
      Provider<AppLocaleSettings> localeSettingsProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<LocalFeedAvailabilityReporter> reporterProvider,
      Provider<DispatcherProvider> dispatcherProvider,
      Provider<WeatherUpdateInteractor> weatherUpdateInteractorProvider,
      Provider<Context> contextProvider,
      Provider<LocalRequestCoordinatesStorage> localRequestCoordinatesStorageProvider,
      Provider<LoadSponsoredArticlesUseCase> sponsoredArticlesUseCaseProvider) {
    this.newsRepositoryProvider = newsRepositoryProvider;
    this.localeSettingsProvider = localeSettingsProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.reporterProvider = reporterProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.weatherUpdateInteractorProvider = weatherUpdateInteractorProvider;
    this.contextProvider = contextProvider;
    this.localRequestCoordinatesStorageProvider = localRequestCoordinatesStorageProvider;
    this.sponsoredArticlesUseCaseProvider = sponsoredArticlesUseCaseProvider;
  }

  @Override
  public LoadLocalNewsInteractor get() {
    // Each provider's get runs left to right in constructor-parameter order, starting with the
    // news repository and ending with the sponsored-articles use case. If one throws, later
    // providers are never called and no interactor is built. A null provider surfaces here as a
    // NullPointerException.
    return new LoadLocalNewsInteractor(newsRepositoryProvider.get(), localeSettingsProvider.get(), locationRepositoryProvider.get(), reporterProvider.get(), dispatcherProvider.get(), weatherUpdateInteractorProvider.get(), contextProvider.get(), localRequestCoordinatesStorageProvider.get(), sponsoredArticlesUseCaseProvider.get());
  }
}
