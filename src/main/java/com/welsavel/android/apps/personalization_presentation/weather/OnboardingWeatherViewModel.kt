/*
 * Exposes the onboarding weather result stream to the UI as LiveData of ready-to-show screen
 * state, converting each domain value through WeatherScreenFlow. Location-aware members are
 * delegated to the injected LocationAwareViewModel.
 */
package com.welsavel.android.apps.personalization_presentation.weather

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData

import com.welsavel.android.apps.common_android.presentation.ResourceResolver
import com.welsavel.android.apps.common_domain.settings.AppLocaleSettings
import com.welsavel.android.apps.location_presentation.ui.LocationAwareViewModel
import com.welsavel.android.apps.personalization_domain.OnboardingWeatherUseCase
import com.welsavel.android.apps.weather_presentation.presentation.WeatherIconResolver

import kotlinx.coroutines.CoroutineDispatcher

class OnboardingWeatherViewModel constructor(
    owuc: OnboardingWeatherUseCase,
    val locationHandlerDelegate: LocationAwareViewModel,
    val iconResolver: WeatherIconResolver,
    val resourceResolver: ResourceResolver,
    defaultDispatcher: CoroutineDispatcher,
    val localeSettings: AppLocaleSettings,
) : ViewModel(), LocationAwareViewModel by locationHandlerDelegate {

    /**
     * Passing this gives the collector the locale settings and both resolvers; asLiveData starts
     * collecting on defaultDispatcher once the LiveData becomes active.
     */
    val screenStateData = WeatherScreenFlow(owuc.resultStream, this)
        .asLiveData(defaultDispatcher)
}
