/*
 * Exposes weather data and the forecast location as StateFlows of Either, with Failure on the
 * left. updateData suspends and returns its own Either result. hasCurrentWeatherDataStored reports
 * whether current weather is already stored.
 */
package com.welsavel.android.apps.weather_domain

import com.welsavel.android.apps.common_domain.domain.Either
import com.welsavel.android.apps.common_domain.domain.Failure
import com.welsavel.android.apps.weather_domain.entity.ForecastLocation
import com.welsavel.android.apps.weather_domain.entity.WeatherData
import com.welsavel.android.apps.weather_domain.entity.WeatherRequest

import kotlinx.coroutines.flow.StateFlow

interface WeatherRepository {

    fun hasCurrentWeatherDataStored(): Boolean
    val data: StateFlow<Either<Failure, WeatherData>>
    val locationPlaceData: StateFlow<Either<Failure, ForecastLocation>>
    suspend fun updateData(request: WeatherRequest): Either<Failure, WeatherData>
}
