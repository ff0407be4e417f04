/*
 * Holds an air-quality index as a Short, with its text description.
 */
package com.welsavel.android.apps.weather_domain.entity

data class AirQuality(
    val description: String,
    val index: Short
)
