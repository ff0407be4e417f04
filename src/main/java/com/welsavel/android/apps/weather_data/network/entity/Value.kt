package com.welsavel.android.apps.weather_data.network.entity

import com.google.gson.annotations.SerializedName

/**
 * "val" is a Kotlin keyword, so the JSON key maps to value. Gson does not check nullability, so a
 * missing "val" still reads as null.
 */
data class Value<T>(
    @field:SerializedName("val") val value: T,
    @field:SerializedName("unit") val unit: String
)
