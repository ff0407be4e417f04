/*
 * Pairs a minimum and a maximum temperature, each a Short with a String.
 */
package com.welsavel.android.apps.weather_domain.entity

data class TemperatureSummary(
    val minTemperature: Pair<Short, String>,
    val maxTemperature: Pair<Short, String>
)
