/*
 * Supplies Retrofit's converter factory for the widget network setup by building a
 * GsonConverterFactory from the provided Gson.
 */
package com.welsavel.android.apps.news.di.app

import com.google.gson.Gson
import dagger.internal.Factory
import javax.inject.Provider
import retrofit2.Converter
import retrofit2.converter.gson.GsonConverterFactory

public class WidgetNetworkModule_ProvideConverterFactoryFactory(
  public val gsonProvider: Provider<Gson>
) : Factory<Converter.Factory> {
  override fun `get`(): Converter.Factory {
    // Every get call makes a new converter factory.
    val gson = gsonProvider.get()
    return GsonConverterFactory.create(gson)
  }
}
