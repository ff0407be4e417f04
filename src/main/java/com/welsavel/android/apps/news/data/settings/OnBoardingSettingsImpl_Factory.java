/*
 * Dagger factory that builds a new OnBoardingSettingsImpl on every get(). It is handed whatever
 * SharedPreferences the held provider returns at that moment.
 */
package com.welsavel.android.apps.news.data.settings;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OnBoardingSettingsImpl_Factory implements Factory {
  public final Provider<SharedPreferences> sharedPreferencesProvider;

  public OnBoardingSettingsImpl_Factory(Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public final Object get() {
    // Each call yields a separate settings object over the supplied preferences.
    return new OnBoardingSettingsImpl(sharedPreferencesProvider.get());
  }
}
