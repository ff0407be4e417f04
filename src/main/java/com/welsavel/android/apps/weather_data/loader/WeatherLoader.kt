/*
 * Defines the contract for a request-specific loader: a cache check against an expiry window, plus
 * one suspend fetch per data set. Each fetch returns the raw Retrofit Response produced with the
 * given WeatherApi.
 */
package com.welsavel.android.apps.weather_data.loader

import com.welsavel.android.apps.weather_data.network.WeatherApi
import com.welsavel.android.apps.weather_data.network.entity.CurrentConditionsApiResponse
import com.welsavel.android.apps.weather_data.network.entity.DailyForecastResponse
import com.welsavel.android.apps.weather_data.network.entity.HourlyForecastResponse
import com.welsavel.android.apps.weather_data.network.entity.RadarResponse

import retrofit2.Response

interface WeatherLoader {

    /**
     * True when cached data may be reused for this request within the given window, measured in
     * seconds.
     */
    fun isCacheAcceptable(expiryWindowInSeconds: Long): Boolean

    suspend fun getConditionsResponse(api: WeatherApi): Response<CurrentConditionsApiResponse>
    suspend fun getDailyResponse(api: WeatherApi): Response<DailyForecastResponse>
    suspend fun getHourlyResponse(api: WeatherApi): Response<HourlyForecastResponse>
    suspend fun getRadarResponse(api: WeatherApi): Response<RadarResponse>
}
