/*
 * Supplies a WeatherRepository on each get. It resolves every dependency from its provider at that
 * moment and hands them to provideWeatherRepository, so nothing is cached and each get returns the
 * result of a new provideWeatherRepository call.
 */
package com.welsavel.android.apps.weather_data.di

import com.welsavel.android.apps.common_domain.DispatcherProvider
import com.welsavel.android.apps.commonnetwork.NetworkConnectivityListener
import com.welsavel.android.apps.location_data.data.LocationStorage
import com.welsavel.android.apps.weather_data.WeatherRequestStorage
import com.welsavel.android.apps.weather_data.network.WeatherApi
import com.welsavel.android.apps.weather_domain.WeatherDataStorage
import com.welsavel.android.apps.weather_domain.WeatherRepository

import dagger.internal.Factory

import javax.inject.Provider

class `WeatherDataModule_Companion_ProvideWeatherRepository$weather_releaseFactory`(
  private val apiProvider: Provider<WeatherApi>,
  private val networkListenerProvider: Provider<NetworkConnectivityListener>,
  private val storageProvider: Provider<WeatherDataStorage>,
  private val requestStorageProvider: Provider<WeatherRequestStorage>,
  private val dispatcherProvider: Provider<DispatcherProvider>,
  private val locationStorageProvider: Provider<LocationStorage>,
) : Factory<WeatherRepository> {
  /**
   * The provider named dispatcherProvider yields a DispatcherProvider, which
   * provideWeatherRepository then splits into io and default dispatchers. No null check is needed,
   * because the Kotlin return type is already non-null.
   */
  override fun `get`(): WeatherRepository = WeatherDataModule.provideWeatherRepository(apiProvider.get(),
      networkListenerProvider.get(), storageProvider.get(), requestStorageProvider.get(),
      dispatcherProvider.get(), locationStorageProvider.get())
}
