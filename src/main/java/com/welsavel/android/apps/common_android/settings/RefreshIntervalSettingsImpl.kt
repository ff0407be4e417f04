/*
 * Stores one refresh interval per IntervalType in shared preferences, mapping each type to its own
 * key through getKeyByType before reading or writing.
 */
package com.welsavel.android.apps.common_android.settings

import android.content.SharedPreferences
import com.welsavel.android.apps.common_domain.IntervalType
import com.welsavel.android.apps.common_domain.settings.RefreshIntervalSettings

class RefreshIntervalSettingsImpl(
    private val preferences: SharedPreferences
) : RefreshIntervalSettings {

    override fun getRefreshInterval(type: IntervalType): Long {
        val key = getKeyByType(type)
        // Returns 0 when no interval has been saved for this type yet.
        return preferences.getLong(key, 0L)
    }

    override fun saveRefreshInterval(interval: Long, type: IntervalType) {
        val key = getKeyByType(type)
        // apply() writes to disk in the background, but getRefreshInterval sees the new value
        // right away.
        preferences.edit().putLong(key, interval).apply()
    }

    /**
     * Each type has its own key. Any IntervalType other than APPS or NEWS throws
     * IllegalArgumentException on both read and save.
     */
    private fun getKeyByType(type: IntervalType): String {
        return when (type) {
            // APPS uses the key constant named WEATHER_KEY.
            IntervalType.APPS -> WEATHER_KEY
            IntervalType.NEWS -> NEWS_KEY
            else -> throw IllegalArgumentException("No key for this type")
        }
    }

    private companion object {
        const val WEATHER_KEY = "key_refresh_interval"
        const val NEWS_KEY = "key_news_refresh_interval"
    }
}
