/*
 * Holds one set of current weather conditions as ready-to-display strings, plus a drawable
 * resource id for the condition icon.
 */
package com.welsavel.android.apps.weather_presentation.presentation

data class WeatherConditionsState(
    val location: String,
    val currentTemperature: String,
    val temperatureMax: String,
    val temperatureMin: String,
    val feelsLike: String,
    val iconDrawable: Int,
    val description: String,
    val chanceOfRain: String,
    val humidity: String,
)
