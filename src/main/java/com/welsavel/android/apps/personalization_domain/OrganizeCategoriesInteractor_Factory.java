/*
 * Dependency-injection factory that builds OrganizeCategoriesInteractor from a selected-categories
 * repository provider and a category id storage provider.
 */
package com.welsavel.android.apps.personalization_domain;

import com.welsavel.android.apps.config.domain.CategoryIdStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrganizeCategoriesInteractor_Factory implements Factory<OrganizeCategoriesInteractor> {
  public final Provider<SelectedCategoriesRepository> repositoryProvider;

  /**
   * Supplies the CategoryIdStorage that is handed to the interactor as its second argument.
   */
  public final Provider<CategoryIdStorage> configPersonalizationManagerProvider;

  public OrganizeCategoriesInteractor_Factory(
      Provider<SelectedCategoriesRepository> repositoryProvider,
      Provider<CategoryIdStorage> configPersonalizationManagerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.configPersonalizationManagerProvider = configPersonalizationManagerProvider;
  }

  @Override
  public final OrganizeCategoriesInteractor get() {
    // Each call resolves both providers and returns a new interactor rather than a cached one.
    return new OrganizeCategoriesInteractor(repositoryProvider.get(), configPersonalizationManagerProvider.get());
  }
}
