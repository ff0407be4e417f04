/*
 * Supplies a WeatherDataStorageImpl built from a Gson instance and SharedPreferences. Each get
 * call reads both providers again and constructs a new storage object around the results, in
 * constructor order.
 */
package com.welsavel.android.apps.weather_data;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WeatherDataStorageImpl_Factory implements Factory<WeatherDataStorageImpl> {
  public final Provider<Gson> gsonProvider;

  public final Provider<SharedPreferences> preferencesProvider;

  public WeatherDataStorageImpl_Factory(Provider<Gson> gsonProvider,
      Provider<SharedPreferences> preferencesProvider) {
    this.gsonProvider = gsonProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public WeatherDataStorageImpl get() {
    return new WeatherDataStorageImpl(gsonProvider.get(), preferencesProvider.get());
  }
}
