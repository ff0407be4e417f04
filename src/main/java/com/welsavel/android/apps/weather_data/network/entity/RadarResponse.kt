/*
 * Gson maps the JSON "satellite" and "radar" arrays into two lists of strings.
 */
package com.welsavel.android.apps.weather_data.network.entity

import com.google.gson.annotations.SerializedName

data class RadarResponse(
    @field:SerializedName("satellite") val satellite: List<String>,
    @field:SerializedName("radar") val radar: List<String>
)
