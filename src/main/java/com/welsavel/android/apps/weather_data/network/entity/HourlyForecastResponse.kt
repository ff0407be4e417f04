/*
 * Top-level body of the hourly-forecast endpoints, holding the location and its forecast array as
 * hourly entries.
 */
package com.welsavel.android.apps.weather_data.network.entity

import com.google.gson.annotations.SerializedName

data class HourlyForecastResponse(

    @SerializedName("location")
    val location: ForecastLocationApiModel,

    @SerializedName("forecast")
    val forecast: List<HourlyForecastApiModel>
)
