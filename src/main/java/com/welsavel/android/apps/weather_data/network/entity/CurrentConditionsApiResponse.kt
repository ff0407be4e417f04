/*
 * Top-level body of the current-conditions endpoints, pairing the forecast location with its
 * condition object.
 */
package com.welsavel.android.apps.weather_data.network.entity

import com.google.gson.annotations.SerializedName

data class CurrentConditionsApiResponse(

    @SerializedName("location")
    val location: ForecastLocationApiModel,

    @SerializedName("condition")
    val condition: CurrentConditionApiModel
)
