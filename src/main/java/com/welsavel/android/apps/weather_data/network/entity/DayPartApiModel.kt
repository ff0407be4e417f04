/*
 * Gson model of the day or night half of a forecast day, holding the text, icon code and
 * precipitation probability.
 */
package com.welsavel.android.apps.weather_data.network.entity

import com.google.gson.annotations.SerializedName

data class DayPartApiModel(

    @SerializedName("text")
    val descriptor: String,

    @SerializedName("icon")
    val iconCode: Short,

    @SerializedName("precip_prob")
    val precipitationChance: Short
)
