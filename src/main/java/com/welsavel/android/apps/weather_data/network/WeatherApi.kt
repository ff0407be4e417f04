/*
 * Declares the Retrofit endpoints for current conditions, daily and hourly forecasts and radar
 * data. Each kind can be looked up by lat/long query parameters or by a postcode path segment, and
 * every call also sends a locale query parameter. Every function is suspend and returns a Retrofit
 * Response, so callers check the HTTP status and body themselves instead of getting an exception
 * on a non-2xx reply. Bodies are parsed into the entity classes, and the relative paths resolve
 * against the base URL of the Retrofit instance.
 */
package com.welsavel.android.apps.weather_data.network

import com.welsavel.android.apps.weather_data.network.entity.CurrentConditionsApiResponse
import com.welsavel.android.apps.weather_data.network.entity.DailyForecastResponse
import com.welsavel.android.apps.weather_data.network.entity.HourlyForecastResponse
import com.welsavel.android.apps.weather_data.network.entity.RadarResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

interface WeatherApi {

    @GET("api/v1/weather/current")
    suspend fun getCurrentConditionsByLocation(
        @Query("lat") latitude: Float,
        @Query("long") longitude: Float,
        @Query("locale") locale: String
    ): Response<CurrentConditionsApiResponse>

    /**
     * This is the one endpoint that takes neither coordinates nor a postcode, only the locale and
     * an optional public_ip header. Retrofit leaves out a header whose value is null, so passing
     * null sends no public_ip header.
     */
    @GET("api/v1/weather/current/user_data")
    suspend fun getCurrentConditionsByIp(
        @Query("locale") locale: String,
        @Header("public_ip") publicIp: String?
    ): Response<CurrentConditionsApiResponse>

    @GET("api/v1/weather/current/postcode/{postcode}")
    suspend fun getCurrentConditionsByZipCode(
        @Path("postcode") postcode: String,
        @Query("locale") locale: String
    ): Response<CurrentConditionsApiResponse>

    @GET("api/v1/weather/forecast/daily")
    suspend fun getDailyForecastByLocation(
        @Query("lat") latitude: Float,
        @Query("long") longitude: Float,
        @Query("locale") locale: String
    ): Response<DailyForecastResponse>

    @GET("api/v1/weather/forecast/daily/postcode/{postcode}")
    suspend fun getDailyForecastByZipCode(
        @Path("postcode") postcode: String,
        @Query("locale") locale: String
    ): Response<DailyForecastResponse>

    @GET("api/v1/weather/forecast/hourly")
    suspend fun getHourlyForecastByLocation(
        @Query("lat") latitude: Float,
        @Query("long") longitude: Float,
        @Query("locale") locale: String
    ): Response<HourlyForecastResponse>

    @GET("api/v1/weather/forecast/hourly/postcode/{postcode}")
    suspend fun getHourlyForecastByZipCode(
        @Path("postcode") postcode: String,
        @Query("locale") locale: String
    ): Response<HourlyForecastResponse>

    @GET("api/v1/weather/radar")
    suspend fun getRadarDataByLocation(
        @Query("lat") latitude: Float,
        @Query("long") longitude: Float,
        @Query("locale") locale: String
    ): Response<RadarResponse>

    @GET("api/v1/weather/radar/postcode/{postcode}")
    suspend fun getRadarDataByZipCode(
        @Path("postcode") postcode: String,
        @Query("locale") locale: String
    ): Response<RadarResponse>
}
