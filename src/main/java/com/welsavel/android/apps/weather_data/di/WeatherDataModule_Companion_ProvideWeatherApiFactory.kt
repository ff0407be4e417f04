/*
 * Supplies a WeatherApi on each get. It pulls the client and converter factory from the injected
 * providers and the base URL from the endpoint factory's shared instance, then calls
 * provideWeatherApi.
 */
package com.welsavel.android.apps.weather_data.di

import com.welsavel.android.apps.news.di.app.AppCoreModule_Companion_ProvideApiEndpointFactory
import com.welsavel.android.apps.weather_data.network.WeatherApi

import dagger.internal.Factory

import java.util.Objects

import javax.inject.Provider

import okhttp3.OkHttpClient

import retrofit2.Converter

class WeatherDataModule_Companion_ProvideWeatherApiFactory(
  private val clientProvider: Provider<OkHttpClient>,
  private val converterFactoryProvider: Provider<Converter.Factory>,
) : Factory<WeatherApi> {
  /**
   * Bound to that shared endpoint instance instead of a constructor parameter, so every instance
   * of this factory uses the same URL source.
   */
  private val apiUrlProvider: Provider<String> = AppCoreModule_Companion_ProvideApiEndpointFactory.InstanceHolder.INSTANCE

  /**
   * requireNonNull throws with this message if provideWeatherApi yields null. Each get calls
   * provideWeatherApi again.
   */
  override fun `get`(): WeatherApi = Objects.requireNonNull(
      WeatherDataModule.provideWeatherApi(clientProvider.get(),
      converterFactoryProvider.get(), apiUrlProvider.get()),
      "Cannot return null from a non-@Nullable @Provides method")
}
