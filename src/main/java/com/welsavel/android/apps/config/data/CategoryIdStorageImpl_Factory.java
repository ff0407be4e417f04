/*
 * One factory class serves two bindings, and the int factoryId fixed at construction decides what
 * get builds. It builds either a category id storage over SharedPreferences or an interactor over
 * a selected-categories repository. The single untyped provider has to hand out the type that the
 * chosen id expects.
 */
package com.welsavel.android.apps.config.data;

import android.content.SharedPreferences;

import com.welsavel.android.apps.personalization_domain.SelectCategoriesInteractor;
import com.welsavel.android.apps.personalization_domain.SelectedCategoriesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CategoryIdStorageImpl_Factory implements Factory {
  // Selects which object this shared factory builds: 0 for CategoryIdStorageImpl,
  // anything else for SelectCategoriesInteractor
  public final int factoryId;

  public final Provider preferencesProvider;

  public CategoryIdStorageImpl_Factory(Provider preferencesProvider, int factoryId) {
    this.factoryId = factoryId;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public final Object get() {
    switch (factoryId) {
      case 0:
        return new CategoryIdStorageImpl((SharedPreferences) preferencesProvider.get());
      // With factoryId 1, for example, the provider's value is cast to
      // SelectedCategoriesRepository. A provider that gives SharedPreferences here fails with a
      // ClassCastException.
      default:
        return new SelectCategoriesInteractor(
            (SelectedCategoriesRepository) preferencesProvider.get());
    }
  }
}
