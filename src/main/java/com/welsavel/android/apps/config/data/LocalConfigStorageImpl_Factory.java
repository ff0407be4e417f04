/*
 * Builds LocalConfigStorageImpl from two injected providers: SharedPreferences for storage and a
 * Gson instance for serialization.
 */
package com.welsavel.android.apps.config.data;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LocalConfigStorageImpl_Factory implements Factory {
  public final Provider<SharedPreferences> sharedPreferencesProvider;

  public final Provider<Gson> gsonProvider;

  public LocalConfigStorageImpl_Factory(Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Gson> gsonProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.gsonProvider = gsonProvider;
  }

  // Resolves both providers on every call, preferences first and then Gson, and returns a new
  // storage object each time.
  @Override
  public final Object get() {
    return new LocalConfigStorageImpl(sharedPreferencesProvider.get(), gsonProvider.get());
  }
}
