/*
 * Dagger factory that turns the injected Gson instance into a Retrofit Converter.Factory.
 */
package com.welsavel.android.apps.commonnetwork.di

import com.google.gson.Gson
import dagger.internal.Factory
import javax.inject.Provider
import retrofit2.Converter
import retrofit2.converter.gson.GsonConverterFactory

class CommonNetworkModule_ProvideConverterFactoryFactory(
  @JvmField val gsonProvider: Provider<Gson>
) : Factory<Converter.Factory> {
  /**
   * Creates a new GsonConverterFactory on each call; sharing Gson depends on the provider.
   */
  override fun get(): Converter.Factory {
            val gson = gsonProvider.get()
                  return GsonConverterFactory.create(gson)
      }
}
