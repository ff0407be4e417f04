/*
 * Builds the app config provider for dependency injection. Each call to get pulls the API,
 * dispatchers, network listener and both storages from their providers. It then creates a new
 * NewsPopConfigProvider from them. The mapper and merger are not injected; get creates them
 * itself.
 */
package com.welsavel.android.apps.config.di

import com.welsavel.android.apps.common_domain.DispatcherProvider
import com.welsavel.android.apps.commonnetwork.NetworkConnectivityListener
import com.welsavel.android.apps.config.data.ConfigMapper
import com.welsavel.android.apps.config.data.ConfigMerger
import com.welsavel.android.apps.config.data.LocalConfigStorage
import com.welsavel.android.apps.config.data.NewsPopConfigProvider
import com.welsavel.android.apps.config.data.network.ConfigApi
import com.welsavel.android.apps.config.domain.AppConfigProvider
import com.welsavel.android.apps.config.domain.CategoryIdStorage

import dagger.internal.Factory

import javax.inject.Provider

public class ConfigDataModule_Companion_ProvideAppConfigProviderFactory(
  @JvmField public val apiProvider: Provider<ConfigApi>,
  @JvmField public val dispatcherProvider: Provider<DispatcherProvider>,
  @JvmField public val networkListenerProvider: Provider<NetworkConnectivityListener>,
  @JvmField public val localConfigStorageProvider: Provider<LocalConfigStorage>,
  @JvmField public val categoryIdStorageProvider: Provider<CategoryIdStorage>,
) : Factory<AppConfigProvider> {
  /**
   * Every call returns a new instance, so any sharing of one provider has to be set up outside
   * this factory.
   */
  public override fun `get`(): AppConfigProvider {
    val api: ConfigApi = apiProvider.get()
    val dispatchers: DispatcherProvider = dispatcherProvider.get()
    val networkListener: NetworkConnectivityListener = networkListenerProvider.get()
    val configStorage: LocalConfigStorage = localConfigStorageProvider.get()
    val categoryIdStorage: CategoryIdStorage = categoryIdStorageProvider.get()
    // The IO and default dispatchers go in as two separate arguments, and fresh ConfigMapper and
    // ConfigMerger objects are created here on every call.
    return NewsPopConfigProvider(
        api,
        dispatchers.io(),
        dispatchers.default(),
        networkListener,
        ConfigMapper(),
        configStorage,
        categoryIdStorage,
        ConfigMerger()
    )
  }
}
