/*
 * Builds an OnBoardingRootViewModel from six injected providers and defers every dependency lookup
 * until get() runs. The factory holds only the providers, so one instance can serve repeated
 * requests. Each request pulls the current values from all six.
 */
package com.welsavel.android.apps.personalization_presentation.di;

import com.welsavel.android.apps.common_android.presentation.FlowRouter;
import com.welsavel.android.apps.common_domain.settings.GlobalState;
import com.welsavel.android.apps.location_domain.LocationRepository;
import com.welsavel.android.apps.personalization_domain.SelectedCategoriesRepository;
import com.welsavel.android.apps.personalization_presentation.OnBoardingFlowRouterImpl;
import com.welsavel.android.apps.personalization_presentation.OnBoardingRootViewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OnBoardingPresentationModule_ProvideOnBoardingRootViewModelFactory implements Factory<OnBoardingRootViewModel> {
  public final Provider<SelectedCategoriesRepository> selectedCategoriesRepositoryProvider;

  public final Provider<LocationRepository> locationRepositoryProvider;

  /**
   * Named as a handler but typed as the concrete OnBoardingFlowRouterImpl. It fills the view
   * model's third argument, separate from the general FlowRouter passed fifth.
   */
  public final Provider<OnBoardingFlowRouterImpl> handlerProvider;

  public final Provider<String> partnerIdProvider;

  public final Provider<FlowRouter> flowRouterProvider;

  public final Provider<GlobalState> globalStateProvider;

  public OnBoardingPresentationModule_ProvideOnBoardingRootViewModelFactory(
      Provider<SelectedCategoriesRepository> selectedCategoriesRepositoryProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<OnBoardingFlowRouterImpl> handlerProvider, Provider<String> partnerIdProvider,
      Provider<FlowRouter> flowRouterProvider, Provider<GlobalState> globalStateProvider) {
    this.selectedCategoriesRepositoryProvider = selectedCategoriesRepositoryProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.handlerProvider = handlerProvider;
    this.partnerIdProvider = partnerIdProvider;
    this.flowRouterProvider = flowRouterProvider;
    this.globalStateProvider = globalStateProvider;
  }

  @Override
  public final OnBoardingRootViewModel get() {
    // Each call constructs a new view model and calls get() once on every provider, in the order
    // listed. That order is the selected-categories repository, location repository, router
    // implementation, partner id, flow router and global state.
    return new OnBoardingRootViewModel(selectedCategoriesRepositoryProvider.get(), locationRepositoryProvider.get(), handlerProvider.get(), partnerIdProvider.get(), flowRouterProvider.get(), globalStateProvider.get());
  }
}
