/*
 * Dagger factory that builds a new LocationAwareVm on each get() and hands it back typed as
 * LocationAwareViewModel. Its SetLocationUseCase comes from the held provider on every call.
 */
package com.welsavel.android.apps.location_presentation.ui;

import com.welsavel.android.apps.location_domain.SetLocationUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocationAwareVm_Factory implements Factory<LocationAwareViewModel> {
  public final Provider<SetLocationUseCase> setLocationUseCaseProvider;

  public LocationAwareVm_Factory(Provider<SetLocationUseCase> setLocationUseCaseProvider) {
    this.setLocationUseCaseProvider = setLocationUseCaseProvider;
  }

  @Override
  public final LocationAwareViewModel get() {
    // The declared return type is LocationAwareViewModel, so callers get the view model only
    // through that type.
    return new LocationAwareVm(setLocationUseCaseProvider.get());
  }
}
