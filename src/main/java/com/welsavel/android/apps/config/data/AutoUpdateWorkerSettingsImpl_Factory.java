/*
 * Creates AutoUpdateWorkerSettingsImpl backed by SharedPreferences that come from an injected
 * provider.
 */
package com.welsavel.android.apps.config.data;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AutoUpdateWorkerSettingsImpl_Factory implements Factory {
  public final Provider<SharedPreferences> sharedPreferencesProvider;

  public AutoUpdateWorkerSettingsImpl_Factory(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  // Each call asks the preferences provider again and constructs a new settings object. The
  // factory holds no instance of its own.
  @Override
  public final Object get() {
    return new AutoUpdateWorkerSettingsImpl(sharedPreferencesProvider.get());
  }
}
