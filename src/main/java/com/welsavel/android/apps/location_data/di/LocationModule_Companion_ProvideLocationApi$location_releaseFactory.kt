/*
 * Dagger factory that builds a LocationApi on each get(). It reads the client and converter from
 * its constructor providers and the base URL from a fixed endpoint provider, then delegates to
 * LocationModule.provideLocationApi.
 */
package com.welsavel.android.apps.location_data.di

import com.welsavel.android.apps.location_data.data.LocationApi
import com.welsavel.android.apps.news.di.app.AppCoreModule_Companion_ProvideApiEndpointFactory
import dagger.internal.Factory
import javax.inject.Provider
import okhttp3.OkHttpClient
import retrofit2.Converter

class `LocationModule_Companion_ProvideLocationApi$location_releaseFactory`(
  val clientProvider: Provider<OkHttpClient>,
  val converterFactoryProvider: Provider<Converter.Factory>
) : Factory<LocationApi> {
  /**
   * The URL provider is not injected. It is the shared INSTANCE of the app-core endpoint factory.
   */
  val apiUrlProvider: Provider<String> =
      AppCoreModule_Companion_ProvideApiEndpointFactory.InstanceHolder.INSTANCE

  /**
   * Holds no cache: every call builds a new Retrofit and API.
   */
  override fun get(): LocationApi =
      LocationModule.provideLocationApi(clientProvider.get(), converterFactoryProvider.get(),
      apiUrlProvider.get())
}
