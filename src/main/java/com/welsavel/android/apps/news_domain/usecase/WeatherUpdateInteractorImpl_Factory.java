/*
 * Builds a WeatherUpdateInteractorImpl from a location repository, a weather repository and locale
 * settings, each taken from its own Provider at the moment get() runs.
 */
package com.welsavel.android.apps.news_domain.usecase;

import com.welsavel.android.apps.common_domain.settings.AppLocaleSettings;
import com.welsavel.android.apps.location_domain.LocationRepository;
import com.welsavel.android.apps.weather_domain.WeatherRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WeatherUpdateInteractorImpl_Factory implements Factory {
  public final Provider<LocationRepository> locationRepositoryProvider;

  public final Provider<WeatherRepository> weatherRepositoryProvider;

  public final Provider<AppLocaleSettings> localeSettingsProvider;

  public WeatherUpdateInteractorImpl_Factory(
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<WeatherRepository> weatherRepositoryProvider,
      Provider<AppLocaleSettings> localeSettingsProvider) {
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.weatherRepositoryProvider = weatherRepositoryProvider;
    this.localeSettingsProvider = localeSettingsProvider;
  }

  @Override
  public Object get() {
    // Each call resolves all three providers again and returns a new interactor. Whether the
    // repositories are shared across calls depends on how those providers are scoped.
    return new WeatherUpdateInteractorImpl(locationRepositoryProvider.get(), weatherRepositoryProvider.get(), localeSettingsProvider.get());
  }
}
