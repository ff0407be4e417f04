/*
 * Creates the DeviceAdIdProvider by giving AdIdProviderImpl the application and the IO dispatcher
 * taken from the injected DispatcherProvider.
 */
package com.welsavel.android.apps.ads_data.di

import android.app.Application

import com.welsavel.android.apps.ads_data.AdIdProviderImpl
import com.welsavel.android.apps.ads_data.DeviceAdIdProvider
import com.welsavel.android.apps.common_domain.DispatcherProvider

import dagger.internal.Factory

import javax.inject.Provider

public class AdsModule_ProvideAdsIdProviderFactory(
  @JvmField public val contextProvider: Provider<Application>,
  @JvmField public val dispatcherProvider: Provider<DispatcherProvider>
) : Factory<DeviceAdIdProvider> {
  override fun `get`(): DeviceAdIdProvider {
    val context: Application = contextProvider.`get`()
    val dispatcher: DispatcherProvider = dispatcherProvider.`get`()
    // Only the result of io() is passed on, so the implementation receives a dispatcher rather
    // than the provider. A new instance is built on every get.
    return AdIdProviderImpl(context, dispatcher.io())
  }
}
