/*
 * Holds one timestamped entry with temperature summary, day and night parts, and air quality.
 */
package com.welsavel.android.apps.weather_domain.entity

data class DayItem(
    val temperatureSummary: TemperatureSummary,
    val night: DayPart,
    val day: DayPart,
    val timeStamp: Long,
    val airQuality: AirQuality
)
