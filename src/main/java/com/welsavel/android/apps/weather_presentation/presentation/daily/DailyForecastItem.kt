/*
 * Holds one day's display-ready values as preformatted strings; an empty precipitationPercent
 * hides that field.
 */
package com.welsavel.android.apps.weather_presentation.presentation.daily

import androidx.annotation.DrawableRes

data class DailyForecastItem(
    val dayName: String,
    @DrawableRes val iconResource: Int,
    val minTemperature: String,
    val maxTemperature: String,
    val precipitationPercent: String
)
