/*
 * Supplies SetLocationUseCase instances on demand. The constructor or create stores providers for
 * the repository and the dispatcher provider, and each get call pulls values from both and passes
 * them to the static provideSetLocationUseCase. That static method calls the module's companion
 * method, and checkNotNullFromProvides rejects a null result, so callers get either an instance or
 * an exception. No instance is cached, so repeated get calls yield separate interactors.
 */
package com.welsavel.android.apps.location_presentation.di;

import com.welsavel.android.apps.common_domain.DispatcherProvider;
import com.welsavel.android.apps.location_domain.LocationRepository;
import com.welsavel.android.apps.location_domain.SetLocationUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class LocationPresentationModule_Companion_ProvideSetLocationUseCaseFactory implements
    Factory<SetLocationUseCase> {
  private final Provider<LocationRepository> repositoryProvider;

  private final Provider<DispatcherProvider> dispatcherProvider;

  public LocationPresentationModule_Companion_ProvideSetLocationUseCaseFactory(
      Provider<LocationRepository> repositoryProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    this.repositoryProvider = repositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public SetLocationUseCase get() {
    // Providers are resolved here rather than in the constructor, so dependencies are fetched only
    // when an instance is requested.
    return provideSetLocationUseCase(repositoryProvider.get(), dispatcherProvider.get());
  }

  public static LocationPresentationModule_Companion_ProvideSetLocationUseCaseFactory create(
      Provider<LocationRepository> repositoryProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    return new LocationPresentationModule_Companion_ProvideSetLocationUseCaseFactory(repositoryProvider, dispatcherProvider);
  }

  public static SetLocationUseCase provideSetLocationUseCase(
      LocationRepository repository, DispatcherProvider dispatcherProvider) {
    return Preconditions.checkNotNullFromProvides(LocationPresentationModule.Companion.provideSetLocationUseCase(repository, dispatcherProvider));
  }
}
