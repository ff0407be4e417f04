/*
 * Contract for storing the most recent weather request and reading it back, or null.
 */
package com.welsavel.android.apps.weather_data

import com.welsavel.android.apps.weather_domain.entity.WeatherRequest

interface WeatherRequestStorage {

    fun getLastWeatherRequest(): WeatherRequest?

    fun saveLastWeatherRequest(request: WeatherRequest)

}
