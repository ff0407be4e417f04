/*
 * Pairs a ForecastLocation with a list of HourlyItem forecasts, in the same shape as
 * DailyForecast.
 */
package com.welsavel.android.apps.weather_domain.entity

data class HourlyForecast(
    val location: ForecastLocation,
    val forecast: List<HourlyItem>
)
