/*
 * Dagger factory that constructs a new LegalPopUpController on every get(). It supplies the
 * AppLocaleSettings fetched from the held provider during that same call.
 */
package com.welsavel.android.apps.news;

import com.welsavel.android.apps.common_domain.settings.AppLocaleSettings;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LegalPopUpController_Factory implements Factory {
  public final Provider<AppLocaleSettings> appLocaleSettingsProvider;

  public LegalPopUpController_Factory(Provider<AppLocaleSettings> appLocaleSettingsProvider) {
    this.appLocaleSettingsProvider = appLocaleSettingsProvider;
  }

  @Override
  public final Object get() {
    // The settings object is looked up per call rather than stored in this factory.
    return new LegalPopUpController(appLocaleSettingsProvider.get());
  }
}
