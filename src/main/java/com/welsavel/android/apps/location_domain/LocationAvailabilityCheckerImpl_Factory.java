/*
 * Dagger factory that builds a new LocationAvailabilityCheckerImpl on every get() call. It asks
 * the held provider for the LocationRepository at that moment, not when the factory itself is
 * built.
 */
package com.welsavel.android.apps.location_domain;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocationAvailabilityCheckerImpl_Factory implements Factory {
  public final Provider<LocationRepository> locationRepositoryProvider;

  public LocationAvailabilityCheckerImpl_Factory(
      Provider<LocationRepository> locationRepositoryProvider) {
    this.locationRepositoryProvider = locationRepositoryProvider;
  }

  @Override
  public final Object get() {
    // The provider is asked again on each call, so whether two checkers share one repository is up
    // to that provider's binding.
    return new LocationAvailabilityCheckerImpl(locationRepositoryProvider.get());
  }
}
