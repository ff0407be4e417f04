/*
 * Builds a TabsOrganizationViewModel from a selected-categories repository provider and a
 * category-organizing use case provider. Both are resolved each time get() runs.
 */
package com.welsavel.android.apps.personalization_presentation.di;

import com.welsavel.android.apps.personalization_domain.OrganizeCategoriesUseCase;
import com.welsavel.android.apps.personalization_domain.SelectedCategoriesRepository;
import com.welsavel.android.apps.personalization_presentation.ordering.TabsOrganizationViewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OnBoardingPresentationModule_ProvideTabsOrganizationViewModelFactory implements Factory<TabsOrganizationViewModel> {
  public final Provider<SelectedCategoriesRepository> repositoryProvider;

  public final Provider<OrganizeCategoriesUseCase> useCaseProvider;

  public OnBoardingPresentationModule_ProvideTabsOrganizationViewModelFactory(
      Provider<SelectedCategoriesRepository> repositoryProvider,
      Provider<OrganizeCategoriesUseCase> useCaseProvider) {
    this.repositoryProvider = repositoryProvider;
    this.useCaseProvider = useCaseProvider;
  }

  @Override
  public final TabsOrganizationViewModel get() {
    // Each call constructs a new view model, passing the repository first and the use case second.
    // The follow screen's factory takes the same SelectedCategoriesRepository provider type.
    return new TabsOrganizationViewModel(repositoryProvider.get(), useCaseProvider.get());
  }
}
