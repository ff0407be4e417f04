/*
 * Holds the eleven preformatted summary strings; SummaryDelegate destructures them by position, so
 * field order matters.
 */
package com.welsavel.android.apps.weather_presentation.presentation.summary

data class SummaryViewState(
    val wind: String,
    val weatherText: String,
    val visibility: String,
    val uvIndex: String,
    val relativeHumidity: String,
    val feelsLikeTemperature: String,
    val pressure: String,
    val precipitation: String,
    val airQualityIndex: String,
    val airQuality: String,
    val rainChance: String,
)
