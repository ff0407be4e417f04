/*
 * Fetches conditions, daily, hourly and radar data for a latitude/longitude request, each through
 * the matching by-location WeatherApi call with the request's locale. The coordinates are read
 * from the request once, when the loader is built, and all four fetches reuse them. Cached data is
 * accepted only when the earlier request was also by location with equal data and the expiry
 * window has not run out.
 */
package com.welsavel.android.apps.weather_data.loader

import com.welsavel.android.apps.weather_data.network.WeatherApi
import com.welsavel.android.apps.weather_data.network.entity.CurrentConditionsApiResponse
import com.welsavel.android.apps.weather_data.network.entity.DailyForecastResponse
import com.welsavel.android.apps.weather_data.network.entity.HourlyForecastResponse
import com.welsavel.android.apps.weather_data.network.entity.RadarResponse
import com.welsavel.android.apps.weather_domain.entity.WeatherRequest

import retrofit2.Response

class GpsWeatherLoader(
    val newRequest: WeatherRequest.ByLocation,
    val lastWeatherRequest: WeatherRequest?
) : BaseWeatherLoader() {

    /**
     * Copied out of newRequest at construction, so every fetch below sends the same coordinate
     * pair.
     */
    val latitude: Float = newRequest.data.latitude
    val longitude: Float = newRequest.data.longitude

    override fun isCacheAcceptable(expiryWindowInSeconds: Long): Boolean {
        // A null previous request, or one of another kind such as ZIP or IP, yields false, so a
        // location request never reuses data cached for a different kind of lookup.
        return when (lastWeatherRequest) {

            is WeatherRequest.ByLocation -> (newRequest.data == lastWeatherRequest.data
                    && !isCacheExpired(expiryWindowInSeconds))
            else -> false
        }
    }

    override suspend fun getConditionsResponse(api: WeatherApi): Response<CurrentConditionsApiResponse> {
        return api.getCurrentConditionsByLocation(latitude, longitude, newRequest.locale)
    }

    override suspend fun getDailyResponse(api: WeatherApi): Response<DailyForecastResponse> {
        return api.getDailyForecastByLocation(latitude, longitude, newRequest.locale)
    }

    override suspend fun getHourlyResponse(api: WeatherApi): Response<HourlyForecastResponse> {
        return api.getHourlyForecastByLocation(latitude, longitude, newRequest.locale)
    }

    override suspend fun getRadarResponse(api: WeatherApi): Response<RadarResponse> {
        return api.getRadarDataByLocation(latitude, longitude, newRequest.locale)
    }
}
