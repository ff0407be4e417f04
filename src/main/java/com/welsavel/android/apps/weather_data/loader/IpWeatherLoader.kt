/*
 * Loads weather for a request keyed by the device's public IP address. Only current conditions are
 * fetched: the IP is read from an echo service over a plain URL stream and passed to WeatherApi
 * with the locale. The other three fetches make no network call and report success with an empty
 * body. Cache acceptance depends only on the expiry window, not on what the previous request was.
 */
package com.welsavel.android.apps.weather_data.loader

import com.welsavel.android.apps.weather_data.network.WeatherApi
import com.welsavel.android.apps.weather_data.network.entity.CurrentConditionsApiResponse
import com.welsavel.android.apps.weather_data.network.entity.DailyForecastResponse
import com.welsavel.android.apps.weather_data.network.entity.HourlyForecastResponse
import com.welsavel.android.apps.weather_data.network.entity.RadarResponse
import com.welsavel.android.apps.weather_domain.entity.WeatherRequest

import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.net.URL

import retrofit2.Response

import timber.log.Timber

class IpWeatherLoader(
    val newRequest: WeatherRequest.ByIP
) : BaseWeatherLoader() {

    override suspend fun getConditionsResponse(api: WeatherApi): Response<CurrentConditionsApiResponse> {
        Timber.d("public ip resolved: ${getExternalIpAddress()}")
        return api.getCurrentConditionsByIp(newRequest.locale, getExternalIpAddress())
    }

    override suspend fun getDailyResponse(api: WeatherApi): Response<DailyForecastResponse> {
        // A successful Response with a null body; the mappers in this package turn a null source
        // into null rather than failing.
        return Response.success(null)
    }

    override suspend fun getHourlyResponse(api: WeatherApi): Response<HourlyForecastResponse> {
        return Response.success(null)
    }

    override suspend fun getRadarResponse(api: WeatherApi): Response<RadarResponse> {
        return Response.success(null)
    }

    override fun isCacheAcceptable(expiryWindowInSeconds: Long): Boolean {
        // No previous request is held here, so its kind and content are never compared, only the
        // window.
        return !isCacheExpired(expiryWindowInSeconds)
    }

    // Reads the public IP address as reported by an external echo service
    fun getExternalIpAddress(): String? {
        // Stays null when the service sends no first line, because readLine then returns null.
        var ip: String? = null
        // The news.backend.url system property points this lookup at that server's "checkip" too
        // (a run here).
        val url = URL(System.getProperty("news.backend.url")?.let { it + "checkip" } ?: "https://checkip.amazonaws.com")
        var ins: BufferedReader? = null
        try {
            // Only the first line of the reply is read; failures while opening or reading the
            // stream are not caught and reach the caller.
            ins = BufferedReader(InputStreamReader(url.openStream()))
            ip = ins.readLine()
        } finally {
            try {
                // A close failure is logged and swallowed, so it cannot discard an address that
                // was already read.
                ins?.close()
            } catch (e: IOException) {
                Timber.d("public ip resolve failed, ${e.message}")
            }

        }
        return ip
    }
}
