/*
 * Pairs a ForecastLocation with a list of DayItem forecasts.
 */
package com.welsavel.android.apps.weather_domain.entity

data class DailyForecast(
    val location: ForecastLocation,
    val forecast: List<DayItem>
)
