/*
 * Gson model of the condition object in a current-conditions reply. SerializedName maps the
 * server's short keys onto readable properties, for example visib to visibility, rel_humid to
 * relativeHumidity and real_feel_temp to feelsLikeTemperature. Measured quantities use the generic
 * Value wrapper, while UV index, humidity and icon code are plain Shorts, and destination_url is
 * the only field typed as nullable.
 */
package com.welsavel.android.apps.weather_data.network.entity

import com.google.gson.annotations.SerializedName

data class CurrentConditionApiModel(

    @SerializedName("wind_speed")
    val windSpeed: Value<Float>,

    @SerializedName("wind_dir")
    val windDir: String,

    @SerializedName("weather_text")
    val weatherText: String,

    @SerializedName("visib")
    val visibility: Value<Float>,

    @SerializedName("uv_index")
    val uvIndex: Short,

    @SerializedName("temp_summary")
    val temperatureSummary: TemperatureSummaryApiModel,

    @SerializedName("temp")
    val currentTemperature: Value<Float>,

    @SerializedName("rel_humid")
    val relativeHumidity: Short,

    @SerializedName("real_feel_temp")
    val feelsLikeTemperature: Value<Float>,

    @SerializedName("pressure")
    val pressure: Value<Float>,

    @SerializedName("precip")
    val precipitation: Value<Float>,

    @SerializedName("icon")
    val iconCode: Short,

    // Accu Weather url
    @SerializedName("destination_url")
    val accuUrl: String?
)
