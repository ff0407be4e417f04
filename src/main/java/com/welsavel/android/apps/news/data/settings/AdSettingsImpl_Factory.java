/*
 * Dagger factory that makes a new AdSettingsImpl from each get(). It wraps the SharedPreferences
 * that the held provider supplies at that time.
 */
package com.welsavel.android.apps.news.data.settings;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AdSettingsImpl_Factory implements Factory {
  public final Provider<SharedPreferences> preferencesProvider;

  public AdSettingsImpl_Factory(Provider<SharedPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public final Object get() {
    // Preferences are fetched per call, never stored by this factory.
    return new AdSettingsImpl(preferencesProvider.get());
  }
}
