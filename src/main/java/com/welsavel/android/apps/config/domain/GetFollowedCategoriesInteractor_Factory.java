/*
 * Builds GetFollowedCategoriesInteractor from a category id storage and an app config provider,
 * both reached through injected providers.
 */
package com.welsavel.android.apps.config.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GetFollowedCategoriesInteractor_Factory implements Factory {
  public final Provider<CategoryIdStorage> categoryIdStorageProvider;

  public final Provider<AppConfigProvider> configProvider;

  public GetFollowedCategoriesInteractor_Factory(
      Provider<CategoryIdStorage> categoryIdStorageProvider,
      Provider<AppConfigProvider> configProvider) {
    this.categoryIdStorageProvider = categoryIdStorageProvider;
    this.configProvider = configProvider;
  }

  // Both dependencies are resolved only when get runs, storage first, so constructing the factory
  // creates neither of them.
  @Override
  public final Object get() {
    return new GetFollowedCategoriesInteractor(categoryIdStorageProvider.get(), configProvider.get());
  }
}
