/*
 * Stores the ZIP-for-weather flag as a SharedPreferences boolean. It reads true until
 * saveShouldShowZipForWeather runs and writes false, so this class can only turn the flag off.
 */
package com.welsavel.android.apps.news_data

import android.content.SharedPreferences

class ShowZipSettingsStorageImpl(
    private val preferences: SharedPreferences
) : ShowZipSettingsStorage {
    /**
     * A missing key returns true, so a fresh install shows the ZIP prompt.
     */
    override fun shouldShowZipForWeather(): Boolean = preferences.getBoolean(
        SHOULD_SHOW_ZIP_FOR_WEATHER_KEY,
        true
    )

    override fun saveShouldShowZipForWeather() {
        preferences
            .edit()
            .putBoolean(SHOULD_SHOW_ZIP_FOR_WEATHER_KEY, false)
            .apply()
    }

    companion object {
        private const val SHOULD_SHOW_ZIP_FOR_WEATHER_KEY = "should_show_zip_for_weather"
    }
}
