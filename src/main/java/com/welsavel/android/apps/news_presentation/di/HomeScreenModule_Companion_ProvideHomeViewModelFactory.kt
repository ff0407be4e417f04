/*
 * Creates a HomeViewModel from nine providers. get() first reads every provider into a local, in
 * declaration order, and then passes the values to the constructor in a different order.
 * flowRouter moves to sixth place, after appLocaleSettings, and the dispatcher provider shrinks to
 * its default dispatcher. The view model comes back typed as Any.
 */
package com.welsavel.android.apps.news_presentation.di

import com.welsavel.android.apps.analytics.AnalyticsManager
import com.welsavel.android.apps.common_android.presentation.FlowRouter
import com.welsavel.android.apps.common_domain.DispatcherProvider
import com.welsavel.android.apps.common_domain.settings.AppLocaleSettings
import com.welsavel.android.apps.common_domain.settings.GlobalState
import com.welsavel.android.apps.config.domain.AppConfigProvider
import com.welsavel.android.apps.config.domain.GetFollowedCategoriesUseCase
import com.welsavel.android.apps.location_domain.LocationRepository
import com.welsavel.android.apps.news_presentation.home.HomeViewModel
import com.welsavel.android.apps.weather_domain.WeatherRepository

import dagger.internal.Factory

import javax.inject.Provider

class HomeScreenModule_Companion_ProvideHomeViewModelFactory(
    @JvmField val categoryUseCaseProvider: Provider<GetFollowedCategoriesUseCase>,
    @JvmField val analyticsManagerProvider: Provider<AnalyticsManager>,
    @JvmField val flowRouterProvider: Provider<FlowRouter>,
    @JvmField val dispatcherProvider: Provider<DispatcherProvider>,
    @JvmField val appConfigProvider: Provider<AppConfigProvider>,
    @JvmField val appLocaleSettingsProvider: Provider<AppLocaleSettings>,
    @JvmField val globalStateProvider: Provider<GlobalState>,
    @JvmField val locationRepositoryProvider: Provider<LocationRepository>,
    @JvmField val weatherRepositoryProvider: Provider<WeatherRepository>
) : Factory<Any> {

    /**
     * Reading every provider into a local first fixes the order in which their get() calls run,
     * whatever the constructor's argument order. If one provider throws, the providers after it
     * are never read and no view model is built.
     */
    override fun get(): Any {
        val categoryUseCase = categoryUseCaseProvider.get()
        val analyticsManager = analyticsManagerProvider.get()
        val flowRouter = flowRouterProvider.get()
        // Only the default() dispatcher from this object reaches the view model. The
        // DispatcherProvider itself is not kept.
        val dispatchers = dispatcherProvider.get()
        val appConfig = appConfigProvider.get()
        val appLocaleSettings = appLocaleSettingsProvider.get()
        val globalState = globalStateProvider.get()
        val locationRepository = locationRepositoryProvider.get()
        val weatherRepository = weatherRepositoryProvider.get()
        // A new HomeViewModel is built on each call, so scoping or sharing it is up to whoever
        // calls this factory. Every argument has a distinct type, so a reordering that broke the
        // match with the constructor would fail to compile.
        return HomeViewModel(
            categoryUseCase,
            analyticsManager,
            dispatchers.default(),
            appConfig,
            appLocaleSettings,
            flowRouter,
            globalState,
            locationRepository,
            weatherRepository
        )
    }
}
