/*
 * Persists weather data in SharedPreferences. Current conditions, daily and hourly forecasts and
 * radar data are each stored as one Gson JSON string under their own key, and the request time is
 * stored as a long. Each save serializes the whole object and overwrites the previous value, and
 * each get parses the stored string back, so stored JSON and the entity classes must stay
 * compatible. The forecast and radar getters return null when nothing is stored.
 * getCurrentWeatherData instead builds a non-null object from separate widget keys, which this
 * class reads but never writes.
 */
package com.welsavel.android.apps.weather_data

import android.content.SharedPreferences
import androidx.core.content.edit

import com.welsavel.android.apps.weather_domain.WeatherDataStorage
import com.welsavel.android.apps.weather_domain.entity.CurrentConditions
import com.welsavel.android.apps.weather_domain.entity.CurrentWeatherData
import com.welsavel.android.apps.weather_domain.entity.DailyForecast
import com.welsavel.android.apps.weather_domain.entity.ForecastLocation
import com.welsavel.android.apps.weather_domain.entity.HourlyForecast
import com.welsavel.android.apps.weather_domain.entity.RadarData
import com.welsavel.android.apps.weather_domain.entity.TemperatureSummary
import com.google.gson.Gson

/**
 * All state lives in the injected preferences and nothing is cached, so every getter reads and
 * parses the stored string again.
 */
class WeatherDataStorageImpl(
    private val gson: Gson,
    private val preferences: SharedPreferences
) : WeatherDataStorage {

    /**
     * Widget values are stored as ints and narrowed with toShort, so a value outside the Short
     * range wraps instead of failing: 40000 becomes -25536. Fields with no widget key get zero or
     * null placeholders, and every unit string in the pairs is blank.
     */
    override fun getCurrentWeatherData(): CurrentWeatherData {
        val weatherString = preferences.getString(PREF_KEY_CURRENT_WEATHER, "")
        // A null result here means nothing usable was stored, which sends control to the
        // widget-key fallback below.
        val weather = gson.fromJson(weatherString, CurrentWeatherData::class.java)
        if (weather != null) return weather
        // Nothing stored yet: fall back to the values kept for the widget
        return CurrentWeatherData(
            ForecastLocation("", "", ""),
            CurrentConditions(
                0.0f to "",
                "",
                preferences.getString(
                    KEY_WIDGET_WEATHER_CONDITIONS, ""
                ).orEmpty(),
                0.0f to "",
                0.toShort(),
                TemperatureSummary(
                    preferences.getInt(KEY_WIDGET_WEATHER_TEMPERATURE_MIN, 0)
                        .toShort() to "",
                    preferences.getInt(KEY_WIDGET_WEATHER_TEMPERATURE_MAX, 0)
                        .toShort() to ""
                ),
                preferences.getInt(KEY_WIDGET_WEATHER_TEMPERATURE_CURRENT, 0)
                    .toShort() to "",
                0.toShort(),
                preferences.getInt(KEY_WIDGET_WEATHER_FEELS_LIKE, 0)
                    .toShort() to "",
                0f to "",
                0f to "",
                preferences.getInt(KEY_WIDGET_WEATHER_ICON, 0).toShort(),
                null
            )
        )
    }


    /**
     * edit(true) commits synchronously, so the timestamp is removed from disk before the method
     * returns. getUpdateTime then reports 0 until saveUpdateTime runs again.
     */
    override fun clearUpdateTime() {
        preferences.edit(true) {
            remove(PREF_KEY_REQUEST_TIME)
        }
    }

    /**
     * Checks only that the key exists, not that its JSON parses. The widget-key fallback in
     * getCurrentWeatherData does not count as stored data.
     */
    override fun hasCurrentWeatherData(): Boolean =
        preferences.contains(PREF_KEY_CURRENT_WEATHER)

    /**
     * 0L means no request time is stored: either none was saved yet, or clearUpdateTime removed
     * it.
     */
    override fun getUpdateTime(): Long =
        preferences.getLong(PREF_KEY_REQUEST_TIME, 0L)

    /**
     * Unlike getCurrentWeatherData, there is no fallback: null when saveDailyForecast never ran
     * (Gson gives null for the empty string).
     */
    override fun getDailyForecast(): DailyForecast? {
        val forecastString = preferences.getString(PREF_KEY_DAILY_FORECAST, "")
        return gson.fromJson(forecastString, DailyForecast::class.java)
    }

    /**
     * Same contract as getDailyForecast: null until saveHourlyForecast has stored a value.
     */
    override fun getHourlyForecast(): HourlyForecast? {
        val forecastString = preferences.getString(PREF_KEY_HOURLY_FORECAST, "")
        return gson.fromJson(forecastString, HourlyForecast::class.java)
    }

    /**
     * Same contract as getDailyForecast: null until saveRadarData has stored a value.
     */
    override fun getRadarData(): RadarData? {
        val forecastString = preferences.getString(PREF_KEY_RADAR_DATA, "")
        return gson.fromJson(forecastString, RadarData::class.java)

    }

    /**
     * edit without commit applies asynchronously: the getters see the new value at once, and the
     * disk write follows later.
     */
    override fun saveCurrentWeatherData(currentWeatherData: CurrentWeatherData) {
        preferences.edit {
            putString(PREF_KEY_CURRENT_WEATHER, gson.toJson(currentWeatherData))
        }
    }

    override fun saveUpdateTime(requestTime: Long) {
        preferences.edit {
            putLong(PREF_KEY_REQUEST_TIME, requestTime)
        }
    }

    override fun saveDailyForecast(dailyForecast: DailyForecast) {
        preferences.edit {
            putString(PREF_KEY_DAILY_FORECAST, gson.toJson(dailyForecast))
        }
    }

    override fun saveHourlyForecast(hourlyForecast: HourlyForecast) {
        preferences.edit {
            putString(PREF_KEY_HOURLY_FORECAST, gson.toJson(hourlyForecast))
        }
    }

    override fun saveRadarData(radarData: RadarData) {
        preferences.edit {
            putString(PREF_KEY_RADAR_DATA, gson.toJson(radarData))
        }
    }

    /**
     * Renaming any of these keys strands data saved under the old name. The widget keys must match
     * whatever writes the widget values into the same preferences.
     */
    companion object {
        private const val PREF_KEY_CURRENT_WEATHER = "current_weather"
        private const val PREF_KEY_DAILY_FORECAST = "daily_forecast"
        private const val PREF_KEY_HOURLY_FORECAST = "hourly_forecast"
        private const val PREF_KEY_RADAR_DATA = "radar_data"
        private const val PREF_KEY_REQUEST_TIME = "timestamp"
        private const val KEY_WIDGET_WEATHER_CONDITIONS = "key_widget_weather_conditions"
        private const val KEY_WIDGET_WEATHER_TEMPERATURE_MIN = "key_widget_weather_temperature_min"
        private const val KEY_WIDGET_WEATHER_TEMPERATURE_MAX = "key_widget_weather_temperature_max"
        private const val KEY_WIDGET_WEATHER_TEMPERATURE_CURRENT =
            "key_widget_weather_temperature_current"
        private const val KEY_WIDGET_WEATHER_ICON = "key_widget_weather_icon"
        private const val KEY_WIDGET_WEATHER_FEELS_LIKE = "key_widget_weather_feels_like"
    }

}
