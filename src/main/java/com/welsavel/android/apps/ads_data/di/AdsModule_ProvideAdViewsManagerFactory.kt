/*
 * Builds an AdViewsManager from a version name and three injected dependencies. Each get call
 * pulls one value from every provider and hands them to the static provideAdViewsManager, which
 * constructs an AdViewsManagerImpl. A caller that already holds the four values can call that
 * static method directly and skip the providers.
 */
package com.welsavel.android.apps.ads_data.di

import com.welsavel.android.apps.ads_data.AdViewsManagerImpl
import com.welsavel.android.apps.ads_domain.AdViewsManager
import com.welsavel.android.apps.ads_domain.BannerIdProvider
import com.welsavel.android.apps.common_domain.settings.AdSettings
import com.welsavel.android.apps.common_domain.settings.AppLocaleSettings
import com.welsavel.android.apps.news.di.app.AppCoreModule_Companion_ProvideVersionNameShortFactory

import dagger.internal.Factory

import javax.inject.Provider

public class AdsModule_ProvideAdViewsManagerFactory(
  @JvmField public val adIdsManagerProvider: Provider<BannerIdProvider>,
  @JvmField public val localeSettingsProvider: Provider<AppLocaleSettings>,
  @JvmField public val adSettingsProvider: Provider<AdSettings>
) : Factory<AdViewsManager> {
  // The version name always comes from the shared app-core factory.
  @JvmField
  public val versionNameProvider: Provider<String> =
      AppCoreModule_Companion_ProvideVersionNameShortFactory.InstanceHolder.INSTANCE

  /**
   * The version name is read first from the fixed provider, then the three constructor providers
   * in declaration order. Nothing is stored here, so each call yields a new AdViewsManagerImpl.
   */
  override fun `get`(): AdViewsManager = provideAdViewsManager(
      versionNameProvider.`get`(),
      adIdsManagerProvider.`get`(), localeSettingsProvider.`get`(), adSettingsProvider.`get`())

  public companion object {
    @JvmStatic
    public fun provideAdViewsManager(
      versionName: String,
      adIdsManager: BannerIdProvider,
      localeSettings: AppLocaleSettings,
      adSettings: AdSettings
    ): AdViewsManager = AdViewsManagerImpl(versionName, adIdsManager, localeSettings, adSettings)
  }
}
