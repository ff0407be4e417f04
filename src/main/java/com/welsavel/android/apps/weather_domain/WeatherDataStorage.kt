/*
 * Declares storage for the latest current weather, daily and hourly forecasts, radar data and an
 * update time held as a Long. getCurrentWeatherData declares a non-null result, so
 * hasCurrentWeatherData is the separate check for whether any current weather was saved. The
 * update time is managed on its own through its save, get and clear calls.
 */
package com.welsavel.android.apps.weather_domain

import com.welsavel.android.apps.weather_domain.entity.CurrentWeatherData
import com.welsavel.android.apps.weather_domain.entity.DailyForecast
import com.welsavel.android.apps.weather_domain.entity.HourlyForecast
import com.welsavel.android.apps.weather_domain.entity.RadarData

interface WeatherDataStorage {

    fun hasCurrentWeatherData(): Boolean
    fun saveCurrentWeatherData(currentWeatherData: CurrentWeatherData)
    fun getCurrentWeatherData(): CurrentWeatherData

    /**
     * The forecast and radar getters give null when nothing was saved (by-IP loads save none).
     */
    fun saveDailyForecast(dailyForecast: DailyForecast)
    fun getDailyForecast(): DailyForecast?

    fun saveHourlyForecast(hourlyForecast: HourlyForecast)
    fun getHourlyForecast(): HourlyForecast?

    fun saveRadarData(radarData: RadarData)
    fun getRadarData(): RadarData?
    fun getUpdateTime(): Long

    fun saveUpdateTime(updateTime: Long)

    /**
     * Drops the stored update time. What getUpdateTime returns afterwards is left to the
     * implementation.
     */
    fun clearUpdateTime()
}
