/*
 * Gson model of one hour in the hourly forecast. The date_time key is read as a Long named time,
 * and is_day_light supplies the daylight flag next to the icon, precipitation chance, temperature
 * and text.
 */
package com.welsavel.android.apps.weather_data.network.entity

import com.google.gson.annotations.SerializedName

data class HourlyForecastApiModel(

    @SerializedName("date_time")
    val time: Long,

    @SerializedName("icon")
    val iconCode: Short,

    @SerializedName("is_day_light")
    val isDayLight: Boolean,

    @SerializedName("precip_prob")
    val precipChance: Short,

    @SerializedName("temp")
    val temperature: Value<Float>,

    @SerializedName("text")
    val description: String
)
