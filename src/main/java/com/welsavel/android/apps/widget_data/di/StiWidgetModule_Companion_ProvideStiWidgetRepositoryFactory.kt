/*
 * Dagger factory for the repository. It holds one provider per dependency, and each get() resolves
 * all eight in turn and hands them to the module method, which builds a new repository.
 */
package com.welsavel.android.apps.widget_data.di

import com.welsavel.android.apps.common_domain.settings.WidgetServerConnectionErrorSettings
import com.welsavel.android.apps.commonnetwork.NetworkConnectivityListener
import com.welsavel.android.apps.widget_data.InstalledAppsManager
import com.welsavel.android.apps.widget_data.db.sti.StiAppDao
import com.welsavel.android.apps.widget_data.network.StiWidgetApi
import com.welsavel.android.apps.widget_data.repository.StiWidgetRepositoryImpl
import com.welsavel.android.apps.widget_domain.AdvertisementIdProvider
import com.welsavel.android.apps.widget_domain.IgniteVersionChecker

import dagger.internal.Factory

import javax.inject.Provider

class StiWidgetModule_Companion_ProvideStiWidgetRepositoryFactory(
  private val adAppDaoProvider: Provider<StiAppDao>,
  private val apiProvider: Provider<StiWidgetApi>,
  private val connectivityListenerProvider: Provider<NetworkConnectivityListener>,
  private val appsManagerProvider: Provider<InstalledAppsManager>,
  private val idProvider: Provider<AdvertisementIdProvider>,
  private val partnerIdProvider: Provider<String>,
  private val igniteVersionCheckerProvider: Provider<IgniteVersionChecker>,
  private val serverConnectionErrorSettingsProvider: Provider<WidgetServerConnectionErrorSettings>,
) : Factory<StiWidgetRepositoryImpl> {
  /**
   * The arguments follow the module method's parameter order, with the connectivity listener third
   * and the apps manager fourth. The module then reorders them for the repository constructor.
   */
  override fun get(): StiWidgetRepositoryImpl = StiWidgetModule.provideStiWidgetRepository(adAppDaoProvider.get(),
      apiProvider.get(), connectivityListenerProvider.get(), appsManagerProvider.get(),
      idProvider.get(), partnerIdProvider.get(), igniteVersionCheckerProvider.get(),
      serverConnectionErrorSettingsProvider.get())
}
