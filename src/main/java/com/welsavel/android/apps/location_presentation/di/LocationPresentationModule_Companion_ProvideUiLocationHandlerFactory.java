/*
 * Supplies UiLocationHandler instances. Providers for the use case and the FragmentActivity are
 * held from construction, and each get resolves both and hands them to the static
 * provideUiLocationHandler. That method calls the module's companion method, and
 * checkNotNullFromProvides throws instead of returning null. Nothing is cached here, so every get
 * builds a new handler, and if the use case provider is also uncached, each handler receives its
 * own interactor.
 */
package com.welsavel.android.apps.location_presentation.di;

import androidx.fragment.app.FragmentActivity;
import com.welsavel.android.apps.location_domain.SetLocationUseCase;
import com.welsavel.android.apps.location_presentation.ui.UiLocationHandler;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class LocationPresentationModule_Companion_ProvideUiLocationHandlerFactory implements
    Factory<UiLocationHandler> {
  private final Provider<SetLocationUseCase> setLocationUseCaseProvider;

  private final Provider<FragmentActivity> activityProvider;

  public LocationPresentationModule_Companion_ProvideUiLocationHandlerFactory(
      Provider<SetLocationUseCase> setLocationUseCaseProvider,
      Provider<FragmentActivity> activityProvider) {
    this.setLocationUseCaseProvider = setLocationUseCaseProvider;
    this.activityProvider = activityProvider;
  }

  @Override
  public UiLocationHandler get() {
    // Because the activity is resolved at get time, the handler receives whatever activity the
    // provider returns for this call.
    return provideUiLocationHandler(setLocationUseCaseProvider.get(), activityProvider.get());
  }

  public static LocationPresentationModule_Companion_ProvideUiLocationHandlerFactory create(
      Provider<SetLocationUseCase> setLocationUseCaseProvider,
      Provider<FragmentActivity> activityProvider) {
    return new LocationPresentationModule_Companion_ProvideUiLocationHandlerFactory(setLocationUseCaseProvider, activityProvider);
  }

  public static UiLocationHandler provideUiLocationHandler(
      SetLocationUseCase setLocationUseCase, FragmentActivity activity) {
    return Preconditions.checkNotNullFromProvides(LocationPresentationModule.Companion.provideUiLocationHandler(setLocationUseCase, activity));
  }
}
