/*
 * Builds an OnBoardingFollowViewModel on demand from two injected providers. The repository and
 * the selection use case are looked up only when get() is called, not when the factory is
 * constructed.
 */
package com.welsavel.android.apps.personalization_presentation.di;

import com.welsavel.android.apps.personalization_domain.SelectCategoriesUseCase;
import com.welsavel.android.apps.personalization_domain.SelectedCategoriesRepository;
import com.welsavel.android.apps.personalization_presentation.selection.OnBoardingFollowViewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OnBoardingPresentationModule_ProvideOnBoardingFollowViewModelFactory implements Factory<OnBoardingFollowViewModel> {
  public final Provider<SelectedCategoriesRepository> repositoryProvider;

  public final Provider<SelectCategoriesUseCase> useCaseProvider;

  public OnBoardingPresentationModule_ProvideOnBoardingFollowViewModelFactory(
      Provider<SelectedCategoriesRepository> repositoryProvider,
      Provider<SelectCategoriesUseCase> useCaseProvider) {
    this.repositoryProvider = repositoryProvider;
    this.useCaseProvider = useCaseProvider;
  }

  @Override
  public final OnBoardingFollowViewModel get() {
    // Each call creates a new view model and calls get() once on each provider. The repository
    // goes first and the use case second, matching the constructor's parameter order.
    return new OnBoardingFollowViewModel(repositoryProvider.get(), useCaseProvider.get());
  }
}
