/*
 * Builds OnboardingWeatherInteractor instances for dependency injection from two providers, one
 * for weather data and one for the location retrieval use case. The factory only stores those
 * providers and resolves them when get() is called.
 */
package com.welsavel.android.apps.personalization_domain;

import com.welsavel.android.apps.location_domain.LocationRetrieveStateUseCase;
import com.welsavel.android.apps.weather_domain.WeatherRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OnboardingWeatherInteractor_Factory implements Factory<OnboardingWeatherInteractor> {
  public final Provider<WeatherRepository> weatherRepositoryProvider;

  public final Provider<LocationRetrieveStateUseCase> locationRetrieveStateUseCaseProvider;

  public OnboardingWeatherInteractor_Factory(
      Provider<WeatherRepository> weatherRepositoryProvider,
      Provider<LocationRetrieveStateUseCase> locationRetrieveStateUseCaseProvider) {
    this.weatherRepositoryProvider = weatherRepositoryProvider;
    this.locationRetrieveStateUseCaseProvider = locationRetrieveStateUseCaseProvider;
  }

  @Override
  public final OnboardingWeatherInteractor get() {
    // Weather repository first and location use case second, as the interactor constructor takes
    // them; each call resolves both providers and creates a new interactor.
    return new OnboardingWeatherInteractor(weatherRepositoryProvider.get(), locationRetrieveStateUseCaseProvider.get());
  }
}
