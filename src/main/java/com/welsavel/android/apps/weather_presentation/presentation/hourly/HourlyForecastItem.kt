/*
 * Holds one hour's display values: a drawable resource id plus preformatted strings.
 */
package com.welsavel.android.apps.weather_presentation.presentation.hourly

import androidx.annotation.DrawableRes

data class HourlyForecastItem(
    @DrawableRes val icon: Int,
    val time: String,
    val temperatureValue: String,
    val precipitationPercent: String
)
