/*
 * Builds the AdsManager from the injected AdsApi and the IO dispatcher, creating a fresh
 * AdsManagerImpl on each get.
 */
package com.welsavel.android.apps.ads_data.di

import com.welsavel.android.apps.ads_data.network.AdsApi
import com.welsavel.android.apps.ads_data.outbrain.AdsManagerImpl
import com.welsavel.android.apps.ads_domain.AdsManager
import com.welsavel.android.apps.common_domain.DispatcherProvider

import dagger.internal.Factory

import javax.inject.Provider

public class AdsModule_ProvideAdsManagerFactory(
  @JvmField public val adsApiProvider: Provider<AdsApi>,
  @JvmField public val dispatcherProvider: Provider<DispatcherProvider>
) : Factory<AdsManager> {
  override fun `get`(): AdsManager {
    val adsApi: AdsApi = adsApiProvider.`get`()
    val dispatcher: DispatcherProvider = dispatcherProvider.`get`()
    // Resolving adsApiProvider may run the whole chain behind the AdsApi binding. The
    // DispatcherProvider is reduced to its io() value before it is handed over.
    return AdsManagerImpl(adsApi, dispatcher.io())
  }
}
