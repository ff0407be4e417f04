/*
 * Dagger factory that returns a fresh LocationRetrieveStateInteractor from each get(). Each one is
 * given whatever LocationRepository the held provider supplies at the time of the call.
 */
package com.welsavel.android.apps.location_domain;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocationRetrieveStateInteractor_Factory implements Factory {
  public final Provider<LocationRepository> locationRepositoryProvider;

  public LocationRetrieveStateInteractor_Factory(
      Provider<LocationRepository> locationRepositoryProvider) {
    this.locationRepositoryProvider = locationRepositoryProvider;
  }

  @Override
  public final Object get() {
    // Nothing is cached here, so every get() runs the constructor again.
    return new LocationRetrieveStateInteractor(locationRepositoryProvider.get());
  }
}
