/*
 * Dagger factory that builds a LocationRepository by reading each of its eight providers and
 * delegating to LocationModule.provideLocationRepository. The providers are passed in the same
 * order as that method's parameters.
 */
package com.welsavel.android.apps.location_data.di

import android.content.Context
import com.welsavel.android.apps.analytics.AnalyticsManager
import com.welsavel.android.apps.common_domain.DispatcherProvider
import com.welsavel.android.apps.common_domain.settings.AppLocaleSettings
import com.welsavel.android.apps.location_data.data.DeviceLocationProvider
import com.welsavel.android.apps.location_data.data.LocationApi
import com.welsavel.android.apps.location_data.data.LocationStorage
import com.welsavel.android.apps.location_domain.LocationRepository
import com.welsavel.android.apps.location_domain.LocationSettings
import dagger.internal.Factory
import javax.inject.Provider

class LocationModule_Companion_ProvideLocationRepositoryFactory(
  val locationProvider: Provider<DeviceLocationProvider>,
  val locationSettingsProvider: Provider<LocationSettings>,
  val locationStorageProvider: Provider<LocationStorage>,
  val apiProvider: Provider<LocationApi>,
  val localeSettingsProvider: Provider<AppLocaleSettings>,
  val analyticsManagerProvider: Provider<AnalyticsManager>,
  val dispatcherProvider: Provider<DispatcherProvider>,
  val contextProvider: Provider<Context>
) : Factory<LocationRepository> {
  /**
   * Each call asks every provider again and constructs a new LocationRepositoryImpl. This class
   * keeps no instance, so reuse depends on what wraps the factory. The whole DispatcherProvider is
   * passed through, and the module method picks its IO dispatcher.
   */
  override fun get(): LocationRepository =
      LocationModule.provideLocationRepository(locationProvider.get(), locationSettingsProvider.get(),
      locationStorageProvider.get(), apiProvider.get(), localeSettingsProvider.get(),
      analyticsManagerProvider.get(), dispatcherProvider.get(), contextProvider.get())
}
