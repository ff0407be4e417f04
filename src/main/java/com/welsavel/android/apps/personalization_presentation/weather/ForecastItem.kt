/*
 * Holds the display text and icon for one forecast row; temperatureMin is taken by the constructor
 * but not kept as a property.
 */
package com.welsavel.android.apps.personalization_presentation.weather

import androidx.annotation.DrawableRes

class ForecastItem(
    val dayTitle: String,
    @DrawableRes
    val iconRes: Int, // weather condition icon
    val temperatureMax: String,
    temperatureMin: String
)
