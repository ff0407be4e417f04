package com.welsavel.android.apps.commonnetwork.di

import com.google.gson.Gson
import dagger.internal.Factory
import javax.inject.Provider
import retrofit2.converter.gson.GsonConverterFactory

class CommonNetworkModule_ProvideConverterFactoryFactory(
  @JvmField val gsonProvider: Provider<Gson>
) : Factory<Any> {
  /**
   * Wraps the injected Gson in a Retrofit converter factory on every get call.
   */
  override fun get(): Any {
            val gson = gsonProvider.get()
                  return GsonConverterFactory.create(gson)
      }
}
