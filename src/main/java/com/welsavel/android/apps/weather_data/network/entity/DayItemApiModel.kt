/*
 * Gson model of one day in the daily forecast, with separate day and night parts, a temperature
 * summary, air quality, and the date key read as a Long.
 */
package com.welsavel.android.apps.weather_data.network.entity

import com.google.gson.annotations.SerializedName

data class DayItemApiModel(

    @SerializedName("temp")
    val temperatureSummary: TemperatureSummaryApiModel,

    @SerializedName("night")
    val night: DayPartApiModel,

    @SerializedName("day")
    val day: DayPartApiModel,

    @SerializedName("date")
    val timeStamp: Long,

    @SerializedName("air_quality")
    val airQuality: AirQualityApiModel
)
