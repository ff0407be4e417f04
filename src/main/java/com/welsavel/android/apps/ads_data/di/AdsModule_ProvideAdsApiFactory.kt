/*
 * Supplies the AdsApi by combining an injected HTTP client and converter factory with the endpoint
 * from a fixed shared provider.
 */
package com.welsavel.android.apps.ads_data.di

import com.welsavel.android.apps.ads_data.network.AdsApi
import com.welsavel.android.apps.news.di.app.AppCoreModule_Companion_ProvideApiEndpointFactory
import com.iab.omid.library.amazon.a.provideRetrofit

import dagger.internal.Factory

import javax.inject.Provider

import okhttp3.OkHttpClient

import retrofit2.Converter

public class AdsModule_ProvideAdsApiFactory(
  @JvmField public val clientProvider: Provider<OkHttpClient>,
  @JvmField public val converterFactoryProvider: Provider<Converter.Factory>
) : Factory<AdsApi> {
  // The API endpoint always comes from the shared app-core factory.
  @JvmField
  public val apiUrlProvider: Provider<String> =
      AppCoreModule_Companion_ProvideApiEndpointFactory.InstanceHolder.INSTANCE

  override fun `get`(): AdsApi {
    val client: OkHttpClient = clientProvider.`get`()
    val converterFactory: Converter.Factory = converterFactoryProvider.`get`()
    val apiUrl: String = apiUrlProvider.`get`()
    // The client, the AdsApi class, the converter factory and the endpoint are passed to
    // provideRetrofit, and the result is cast to a nullable AdsApi. If that result is null, get
    // throws NullPointerException instead of returning null, so consumers can treat AdsApi as
    // non-null.
    val api = provideRetrofit(client, AdsApi::class.java, converterFactory,
        apiUrl) as AdsApi?
    return api ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
  }
}
