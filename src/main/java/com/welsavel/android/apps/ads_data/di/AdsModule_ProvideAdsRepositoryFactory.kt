/*
 * Assembles the AdsRepository from the ads API, locale settings, device ad-ID source, connectivity
 * listener, sponsored cache and a dispatcher. get resolves every provider in turn and passes the
 * values to a new AdsRepositoryImpl. Along the way the DispatcherProvider is narrowed to its IO
 * dispatcher.
 */
package com.welsavel.android.apps.ads_data.di

import com.welsavel.android.apps.ads_data.AdsRepositoryImpl
import com.welsavel.android.apps.ads_data.DeviceAdIdProvider
import com.welsavel.android.apps.ads_data.network.AdsApi
import com.welsavel.android.apps.ads_data.outbrain.SponsoredCache
import com.welsavel.android.apps.ads_domain.AdsRepository
import com.welsavel.android.apps.common_domain.DispatcherProvider
import com.welsavel.android.apps.common_domain.settings.AppLocaleSettings
import com.welsavel.android.apps.commonnetwork.NetworkConnectivityListener

import dagger.internal.Factory

import javax.inject.Provider

public class AdsModule_ProvideAdsRepositoryFactory(
  @JvmField public val apiProvider: Provider<AdsApi>,
  @JvmField public val localeSettingsProvider: Provider<AppLocaleSettings>,
  @JvmField public val adsIdProvider: Provider<DeviceAdIdProvider>,
  @JvmField public val dispatcherProvider: Provider<DispatcherProvider>,
  @JvmField public val networkConnectivityListenerProvider: Provider<NetworkConnectivityListener>,
  @JvmField public val sponsoredCacheProvider: Provider<SponsoredCache>
) : Factory<AdsRepository> {
  override fun `get`(): AdsRepository {
    val api: AdsApi = apiProvider.`get`()
    val localeSettings: AppLocaleSettings = localeSettingsProvider.`get`()
    val adsId: DeviceAdIdProvider = adsIdProvider.`get`()
    val dispatcher: DispatcherProvider = dispatcherProvider.`get`()
    val networkConnectivityListener: NetworkConnectivityListener =
        networkConnectivityListenerProvider.`get`()
    val sponsoredCache: SponsoredCache = sponsoredCacheProvider.`get`()
    // The constructor's argument order differs from the order of the provider fields: the
    // sponsored cache comes before the dispatcher and the connectivity listener comes last. Any
    // change to AdsRepositoryImpl's parameters must therefore be matched here by position, not by
    // field order.
    return AdsRepositoryImpl(api, localeSettings, adsId, sponsoredCache, dispatcher.io(),
        networkConnectivityListener)
  }
}
