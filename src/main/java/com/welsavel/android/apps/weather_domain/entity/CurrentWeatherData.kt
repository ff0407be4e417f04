/*
 * Pairs a ForecastLocation with the CurrentConditions reported for it.
 */
package com.welsavel.android.apps.weather_domain.entity

data class CurrentWeatherData(
    val location: ForecastLocation,
    val condition: CurrentConditions
)
