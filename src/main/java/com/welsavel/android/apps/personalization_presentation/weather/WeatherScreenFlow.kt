/*
 * Adapts the domain state flow into a cold flow of WeatherScreenState. Each collect call starts a
 * new upstream collection and wraps the downstream collector in a WeatherScreenCollector that maps
 * every value.
 */
package com.welsavel.android.apps.personalization_presentation.weather

import com.welsavel.android.apps.personalization_domain.entity.OnboardingWeatherState

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class WeatherScreenFlow(
    private val upstream: Flow<OnboardingWeatherState>,
    private val model: OnboardingWeatherViewModel,
) : Flow<WeatherScreenState> {

    override suspend fun collect(
        collector: FlowCollector<WeatherScreenState>,
    ) {
        upstream.collect(WeatherScreenCollector(collector, model));
    }
}
