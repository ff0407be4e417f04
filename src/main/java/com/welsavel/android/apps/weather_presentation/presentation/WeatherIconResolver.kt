/*
 * Maps a numeric weather condition code to a drawable resource id.
 */
package com.welsavel.android.apps.weather_presentation.presentation

interface WeatherIconResolver {
    fun getIconDrawable(code: Short): Int
}
