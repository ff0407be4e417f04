/*
 * Creates VisitedCategoriesSettingsImpl from an injected SharedPreferences provider.
 */
package com.welsavel.android.apps.config.data;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class VisitedCategoriesSettingsImpl_Factory implements Factory {
  public final Provider<SharedPreferences> sharedPreferencesProvider;

  public VisitedCategoriesSettingsImpl_Factory(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  // Builds a new settings object on each call. The preferences are taken from the provider at this
  // point, not when the factory is constructed.
  @Override
  public final Object get() {
    return new VisitedCategoriesSettingsImpl(sharedPreferencesProvider.get());
  }
}
