/*
 * Top-level body of the daily-forecast endpoints, holding the location and its forecast array as
 * day items.
 */
package com.welsavel.android.apps.weather_data.network.entity

import com.google.gson.annotations.SerializedName

data class DailyForecastResponse(

    @SerializedName("location")
    val location: ForecastLocationApiModel,

    @SerializedName("forecast")
    val forecast: List<DayItemApiModel>
)
