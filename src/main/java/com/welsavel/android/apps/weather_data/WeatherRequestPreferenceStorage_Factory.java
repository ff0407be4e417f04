/*
 * Supplies a WeatherRequestPreferenceStorage backed by SharedPreferences. Every get call reads the
 * preferences provider again and constructs a new storage object around the result.
 */
package com.welsavel.android.apps.weather_data;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WeatherRequestPreferenceStorage_Factory implements
    Factory<WeatherRequestPreferenceStorage> {
  public final Provider<SharedPreferences> preferencesProvider;

  public WeatherRequestPreferenceStorage_Factory(
      Provider<SharedPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public WeatherRequestPreferenceStorage get() {
    return new WeatherRequestPreferenceStorage(preferencesProvider.get());
  }
}
