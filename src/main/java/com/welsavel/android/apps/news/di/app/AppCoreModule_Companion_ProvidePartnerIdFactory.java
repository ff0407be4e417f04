/*
 * Dagger factory supplying the partner id string. It reads the id under key_partner_id from the
 * shared preferences that PartnerIdSettingsImpl holds.
 */
package com.welsavel.android.apps.news.di.app;

import com.welsavel.android.apps.news.data.settings.PartnerIdSettingsImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlin.text.StringsKt;

public final class AppCoreModule_Companion_ProvidePartnerIdFactory implements Factory<String> {
  public final Provider<PartnerIdSettingsImpl> partnerIdSettingsProvider;

  public AppCoreModule_Companion_ProvidePartnerIdFactory(
      Provider<PartnerIdSettingsImpl> partnerIdSettingsProvider) {
    this.partnerIdSettingsProvider = partnerIdSettingsProvider;
  }

  @Override
  public String get() {
    return providePartnerId(partnerIdSettingsProvider.get());
  }

  public static String providePartnerId(PartnerIdSettingsImpl partnerIdSettings) {
    String partnerId = partnerIdSettings.sharedPreferences.getString("key_partner_id", "");
    // getString can return null when null was stored, so null is turned into empty before the
    // blank check. As a result, null, empty or whitespace-only values such as "  " all end up as
    // "dt".
    if (partnerId == null) {
      partnerId = "";
    }
    // Falls back to the default partner id when none is stored
    return StringsKt.isBlank(partnerId) ? "dt" : partnerId;
  }
}
