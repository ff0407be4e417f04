/*
 * Gson model of an air-quality entry, where the JSON text key becomes description, alongside its
 * index.
 */
package com.welsavel.android.apps.weather_data.network.entity

import com.google.gson.annotations.SerializedName

data class AirQualityApiModel(

    @SerializedName("text")
    val description: String,

    @SerializedName("index")
    val index: Short
)
