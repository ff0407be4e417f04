/*
 * Contract for refreshing weather data, suspending until done and returning either a Failure or
 * the WeatherData.
 */
package com.welsavel.android.apps.news_domain.usecase

import com.welsavel.android.apps.common_domain.domain.Either
import com.welsavel.android.apps.common_domain.domain.Failure
import com.welsavel.android.apps.weather_domain.entity.WeatherData

interface WeatherUpdateInteractor {
    suspend fun execute(): Either<Failure, WeatherData>
}
