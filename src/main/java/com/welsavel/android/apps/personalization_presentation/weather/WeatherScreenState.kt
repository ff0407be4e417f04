/*
 * Immutable UI snapshot built by WeatherScreenCollector. All text is already formatted, so the
 * view only binds strings, an icon drawable id and forecast rows.
 */
package com.welsavel.android.apps.personalization_presentation.weather

import androidx.annotation.DrawableRes

data class WeatherScreenState(
    val currentTemperature: String,
    val minTemperature: String,
    val maxTemperature: String,
    val chanceOfRainAndHumidity: String,
    val weatherTextAndFeelsLike: String,
    val location: String,
    @DrawableRes val iconRes: Int,
    val forecast: List<ForecastItem>,
    val messageRes: String
)
