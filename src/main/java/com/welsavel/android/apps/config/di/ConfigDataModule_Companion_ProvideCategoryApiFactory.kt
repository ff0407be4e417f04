/*
 * Supplies the ConfigApi for injection by passing the HTTP client, converter factory and API
 * endpoint to provideRetrofit. A null result is rejected.
 */
package com.welsavel.android.apps.config.di

import com.welsavel.android.apps.config.data.network.ConfigApi
import com.welsavel.android.apps.news.di.app.AppCoreModule_Companion_ProvideApiEndpointFactory
import com.iab.omid.library.amazon.a.provideRetrofit

import dagger.internal.Factory

import java.util.Objects

import javax.inject.Provider

import okhttp3.OkHttpClient

import retrofit2.Converter

public class ConfigDataModule_Companion_ProvideCategoryApiFactory(
  @JvmField public val clientProvider: Provider<OkHttpClient>,
  @JvmField public val converterFactoryProvider: Provider<Converter.Factory>,
) : Factory<ConfigApi> {
  /**
   * The base URL is not a constructor parameter; it always comes from the shared endpoint factory
   * instance.
   */
  @JvmField
  public val apiUrlProvider: Provider<String> =
      AppCoreModule_Companion_ProvideApiEndpointFactory.InstanceHolder.INSTANCE

  public override fun `get`(): ConfigApi {
    val client: OkHttpClient = clientProvider.get()
    val converter: Converter.Factory = converterFactoryProvider.get()
    val apiUrl: String = apiUrlProvider.get()
    val instance = provideRetrofit<ConfigApi>(client, ConfigApi::class.java, converter, apiUrl)
    // If provideRetrofit returns null, this throws a NullPointerException with the message shown,
    // so callers never receive a null API.
    Objects.requireNonNull(instance, "Cannot return null from a non-@Nullable @Provides method")
    return instance
  }
}
