/*
 * Dagger factory that builds a NewsPopWidgetRepositoryImpl. Ten of its inputs come from the
 * injected providers and the version name comes from a fixed singleton provider. Each get() call
 * reads every provider and makes a new repository, so nothing is cached here.
 */
package com.welsavel.android.apps.widget_data.di

import com.welsavel.android.apps.common_domain.settings.AppLocaleSettings
import com.welsavel.android.apps.commonnetwork.NetworkConnectivityListener
import com.welsavel.android.apps.news.di.app.AppCoreModule_Companion_ProvideVersionNameShortFactory
import com.welsavel.android.apps.widget_data.InstalledAppsManager
import com.welsavel.android.apps.widget_data.db.WidgetAppDao
import com.welsavel.android.apps.widget_data.network.StiWidgetApi
import com.welsavel.android.apps.widget_data.network.WidgetContentApi
import com.welsavel.android.apps.widget_data.repository.NewsPopWidgetRepositoryImpl
import com.welsavel.android.apps.widget_domain.AdvertisementIdProvider
import com.welsavel.android.apps.widget_domain.IgniteVersionChecker
import com.welsavel.android.apps.widget_domain.storage.IntervalStorage
import dagger.internal.Factory
import javax.inject.Provider

class WidgetDataModule_Companion_ProvideNewsPopWidgetRepositoryFactory(
    val widgetApiProvider: Provider<WidgetContentApi>,
    val stiWidgetApiProvider: Provider<StiWidgetApi>,
    val appsManagerProvider: Provider<InstalledAppsManager>,
    val idProvider: Provider<AdvertisementIdProvider>,
    val partnerIdProvider: Provider<String>,
    val igniteVersionCheckerProvider: Provider<IgniteVersionChecker>,
    val appLocaleSettingsProvider: Provider<AppLocaleSettings>,
    val networkListenerProvider: Provider<NetworkConnectivityListener>,
    val appDaoProvider: Provider<WidgetAppDao>,
    val intervalStorageProvider: Provider<IntervalStorage>,
) : Factory<NewsPopWidgetRepositoryImpl> {

    /**
     * This provider is fixed inside the class, not passed in, so the version name cannot be
     * changed through the constructor.
     */
    val versionNameProvider: Provider<String> =
        AppCoreModule_Companion_ProvideVersionNameShortFactory.InstanceHolder.INSTANCE

    override fun get(): NewsPopWidgetRepositoryImpl {
        // The arguments are matched to the constructor only by position. Two of them are plain
        // Strings (partner id and version name), so swapping them would still compile but pass
        // wrong values.
        return NewsPopWidgetRepositoryImpl(
            widgetApiProvider.get(),
            stiWidgetApiProvider.get(),
            appsManagerProvider.get(),
            idProvider.get(),
            partnerIdProvider.get(),
            igniteVersionCheckerProvider.get(),
            appLocaleSettingsProvider.get(),
            networkListenerProvider.get(),
            appDaoProvider.get(),
            intervalStorageProvider.get(),
            versionNameProvider.get()
        )
    }
}
