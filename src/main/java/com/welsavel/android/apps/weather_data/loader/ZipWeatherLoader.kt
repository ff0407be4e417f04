/*
 * Fetches conditions, daily, hourly and radar data for a ZIP code request, each through the by-zip
 * WeatherApi call with the code's inner value and the request locale. Cached data is reused only
 * when the previous request was also by ZIP code with an equal value and the expiry window has not
 * passed. A missing previous request, or one of another kind, refuses the cache.
 */
package com.welsavel.android.apps.weather_data.loader

import com.welsavel.android.apps.weather_data.network.WeatherApi
import com.welsavel.android.apps.weather_data.network.entity.CurrentConditionsApiResponse
import com.welsavel.android.apps.weather_data.network.entity.DailyForecastResponse
import com.welsavel.android.apps.weather_data.network.entity.HourlyForecastResponse
import com.welsavel.android.apps.weather_data.network.entity.RadarResponse
import com.welsavel.android.apps.weather_domain.entity.WeatherRequest

import retrofit2.Response

class ZipWeatherLoader(
    val newRequest: WeatherRequest.ByZipCode,
    val lastWeatherRequest: WeatherRequest?
) : BaseWeatherLoader() {

    override fun isCacheAcceptable(expiryWindowInSeconds: Long): Boolean {
        // Compares the wrapped values themselves, while the API calls below send
        // newRequest.value.value, the inner value.
        return when (lastWeatherRequest) {
            is WeatherRequest.ByZipCode -> (newRequest.value == lastWeatherRequest.value
                    && !isCacheExpired(expiryWindowInSeconds))
            else -> false
        }
    }

    override suspend fun getConditionsResponse(api: WeatherApi): Response<CurrentConditionsApiResponse> {
        return api.getCurrentConditionsByZipCode(newRequest.value.value, newRequest.locale)
    }

    override suspend fun getDailyResponse(api: WeatherApi): Response<DailyForecastResponse> {
        return api.getDailyForecastByZipCode(newRequest.value.value, newRequest.locale)
    }

    override suspend fun getHourlyResponse(api: WeatherApi): Response<HourlyForecastResponse> {
        return api.getHourlyForecastByZipCode(newRequest.value.value, newRequest.locale)
    }

    override suspend fun getRadarResponse(api: WeatherApi): Response<RadarResponse> {
        return api.getRadarDataByZipCode(newRequest.value.value, newRequest.locale)
    }
}
