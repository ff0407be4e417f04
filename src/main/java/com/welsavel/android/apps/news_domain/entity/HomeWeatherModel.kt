/*
 * Weather summary for a location; every field is mutable and temperatures and icon code are
 * Shorts.
 */
package com.welsavel.android.apps.news_domain.entity

import com.welsavel.android.apps.weather_domain.entity.ForecastLocation

data class HomeWeatherModel(
    var location: ForecastLocation,
    var temperatureMax: Short,
    var temperatureMin: Short,
    var iconCode: Short,
)
