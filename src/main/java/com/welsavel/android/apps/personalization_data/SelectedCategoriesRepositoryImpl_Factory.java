/*
 * Supplies a dependency-injection factory that builds a SelectedCategoriesRepositoryImpl from a
 * provider of LocalConfigStorage.
 */
package com.welsavel.android.apps.personalization_data;

import com.welsavel.android.apps.config.data.LocalConfigStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SelectedCategoriesRepositoryImpl_Factory implements Factory<SelectedCategoriesRepositoryImpl> {
  public final Provider<LocalConfigStorage> localConfigStorageProvider;

  public SelectedCategoriesRepositoryImpl_Factory(
      Provider<LocalConfigStorage> localConfigStorageProvider) {
    this.localConfigStorageProvider = localConfigStorageProvider;
  }

  @Override
  public final SelectedCategoriesRepositoryImpl get() {
    // Asks the provider for a storage instance on every call and wraps it in a new repository, so
    // each get() returns a fresh object.
    return new SelectedCategoriesRepositoryImpl(localConfigStorageProvider.get());
  }
}
