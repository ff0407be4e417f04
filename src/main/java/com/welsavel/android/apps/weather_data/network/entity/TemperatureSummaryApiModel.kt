/*
 * Gson reads the JSON "min" and "max" objects into Value pairs, each a Float reading with its unit
 * string.
 */
package com.welsavel.android.apps.weather_data.network.entity

import com.google.gson.annotations.SerializedName

data class TemperatureSummaryApiModel(
    @field:SerializedName("min") val minTemperature: Value<Float>,
    @field:SerializedName("max") val maxTemperature: Value<Float>
)
