/*
 * Dagger factory for StiWidgetApi. Each get() pulls a client and a converter factory from its
 * providers, takes the base URL from a fixed provider, and calls the module.
 */
package com.welsavel.android.apps.widget_data.di

import com.welsavel.android.apps.news.di.app.AppCoreModule_Companion_ProvideWidgetApiEndpointFactory
import com.welsavel.android.apps.widget_data.network.StiWidgetApi

import dagger.internal.Factory

import javax.inject.Provider

import okhttp3.OkHttpClient

import retrofit2.Converter

class `StiWidgetModule_Companion_ProvideStiWidgetApi$widget_data_releaseFactory`(
  private val clientProvider: Provider<OkHttpClient>,
  private val converterFactoryProvider: Provider<Converter.Factory>,
) : Factory<StiWidgetApi> {
  /**
   * The base URL is not a constructor argument. It is fixed to the widget API endpoint factory's
   * shared instance, so a caller cannot supply another apiUrl.
   */
  private val apiUrlProvider: Provider<String> =
      AppCoreModule_Companion_ProvideWidgetApiEndpointFactory.InstanceHolder.INSTANCE

  override fun get(): StiWidgetApi = StiWidgetModule.provideStiWidgetApi(clientProvider.get(),
      converterFactoryProvider.get(), apiUrlProvider.get())
}
