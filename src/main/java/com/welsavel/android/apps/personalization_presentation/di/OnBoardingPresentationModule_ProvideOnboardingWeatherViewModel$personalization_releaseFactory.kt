/*
 * Builds an OnboardingWeatherViewModel from five injected providers plus one fixed icon resolver
 * provider. The use case, location-aware delegate, resource resolver and locale settings are
 * passed through as resolved. The dispatcher provider is asked for its default dispatcher, so the
 * view model receives a dispatcher rather than the provider itself.
 */
package com.welsavel.android.apps.personalization_presentation.di

import com.welsavel.android.apps.common_android.presentation.ResourceResolver
import com.welsavel.android.apps.common_domain.DispatcherProvider
import com.welsavel.android.apps.common_domain.settings.AppLocaleSettings
import com.welsavel.android.apps.location_presentation.ui.LocationAwareViewModel
import com.welsavel.android.apps.personalization_domain.OnboardingWeatherUseCase
import com.welsavel.android.apps.personalization_presentation.weather.OnboardingWeatherViewModel
import com.welsavel.android.apps.weather_presentation.presentation.WeatherIconResolver
import com.welsavel.android.apps.weather_presentation.presentation.WeatherIconResolverImpl_Factory

import dagger.internal.Factory

import javax.inject.Provider

public class `OnBoardingPresentationModule_ProvideOnboardingWeatherViewModel$personalization_releaseFactory`(
        @JvmField val useCaseProvider: Provider<OnboardingWeatherUseCase>,
        @JvmField val delegateProvider: Provider<LocationAwareViewModel>,
        @JvmField val resourceResolverProvider: Provider<ResourceResolver>,
        @JvmField val dispatcherProvider: Provider<DispatcherProvider>,
        @JvmField val localeSettingsProvider: Provider<AppLocaleSettings>
) : Factory<OnboardingWeatherViewModel> {
    // The shared icon resolver factory instance, widened to the interface type
    @Suppress("UNCHECKED_CAST")
    @JvmField
    val iconResolverProvider: Provider<WeatherIconResolver> =
            WeatherIconResolverImpl_Factory.InstanceHolder.INSTANCE as Provider<WeatherIconResolver>

    /**
     * The icon resolver comes from the field above rather than a constructor argument, so code
     * that creates this factory cannot substitute it. Arguments must follow the view model's
     * constructor order, with the icon resolver third and the dispatcher fifth.
     */
    override fun get(): OnboardingWeatherViewModel =
            OnboardingWeatherViewModel(
                    useCaseProvider.get(),
                    delegateProvider.get(),
                    iconResolverProvider.get(),
                    resourceResolverProvider.get(),
                    dispatcherProvider.get().default(),
                    localeSettingsProvider.get()
            )
}
