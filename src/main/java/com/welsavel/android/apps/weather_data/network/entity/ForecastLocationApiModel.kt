/*
 * Gson model of the location block used by the current, daily and hourly responses: country code,
 * city and admin area id, all as strings.
 */
package com.welsavel.android.apps.weather_data.network.entity

import com.google.gson.annotations.SerializedName

data class ForecastLocationApiModel(

    @SerializedName("country_code")
    val countryCode: String,

    @SerializedName("city")
    val city: String,

    @SerializedName("admin_area_id")
    val adminAreaId: String
)
