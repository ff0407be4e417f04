/*
 * Creates LocationStorageImpl over SharedPreferences supplied by an injected provider.
 */
package com.welsavel.android.apps.location_data.data;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LocationStorageImpl_Factory implements Factory {
  public final Provider<SharedPreferences> preferencesProvider;

  public LocationStorageImpl_Factory(Provider<SharedPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  // Each get resolves the preferences provider again and constructs a separate storage object. No
  // state is kept between calls.
  @Override
  public final Object get() {
    return new LocationStorageImpl(preferencesProvider.get());
  }
}
