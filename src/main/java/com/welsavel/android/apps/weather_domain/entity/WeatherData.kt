/*
 * Bundles location, current conditions, forecasts and radar data; every part defaults to null, so
 * any may be left out.
 */
package com.welsavel.android.apps.weather_domain.entity

data class WeatherData(
    val weatherLocation: ForecastLocation? = null,
    val conditions: CurrentConditions? = null,
    val dailyForecast: List<DayItem>? = null,
    val hourlyForecast: List<HourlyItem>? = null,
    val radarData: RadarData? = null
)
