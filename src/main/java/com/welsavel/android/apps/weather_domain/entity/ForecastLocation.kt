/*
 * Identifies a forecast place by country code, city and admin area id.
 */
package com.welsavel.android.apps.weather_domain.entity

data class ForecastLocation(
    val countryCode: String,
    val city: String,
    val adminAreaId: String
)
