/*
 * Creates LocationSettingsImpl backed by SharedPreferences that come from an injected provider.
 */
package com.welsavel.android.apps.location_data.data;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LocationSettingsImpl_Factory implements Factory {
  public final Provider<SharedPreferences> preferencesProvider;

  public LocationSettingsImpl_Factory(Provider<SharedPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  // The preferences are resolved when get is called, not when the factory is built. Each get
  // returns a new settings object.
  @Override
  public final Object get() {
    return new LocationSettingsImpl(preferencesProvider.get());
  }
}
