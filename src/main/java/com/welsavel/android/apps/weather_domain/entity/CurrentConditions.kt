/*
 * Holds the current readings for one place. Measured values are Pairs of a number and a String:
 * temperatures use Short, the other readings use Float. Only accuUrl may be null.
 */
package com.welsavel.android.apps.weather_domain.entity

data class CurrentConditions(
    val windSpeed: Pair<Float, String>,
    val windDir: String,
    val weatherText: String,
    val visibility: Pair<Float, String>,
    val uvIndex: Short,
    val temperatureSummary: TemperatureSummary,
    val currentTemperature: Pair<Short, String>,
    val relativeHumidity: Short,
    val feelsLikeTemperature: Pair<Short, String>,
    val pressure: Pair<Float, String>,
    val precipitation: Pair<Float, String>,
    val iconCode: Short,
    val accuUrl: String?
)
