/*
 * Reads and writes device-related strings in SharedPreferences under separate keys. The time zone
 * can be saved and read here. The OS and app versions are only read.
 */
package com.welsavel.android.apps.news.data.settings

import android.content.SharedPreferences
import androidx.core.content.edit
import com.welsavel.android.apps.common_domain.settings.TopicSettings
import timber.log.Timber

internal class TopicSettingsImpl(private val sharedPreferences: SharedPreferences) : TopicSettings {
    override fun saveTimeZone(timeZone: String) {
        Timber.d("$timeZone saved")
        sharedPreferences.edit { putString(KEY_TIME_ZONE, timeZone) }
    }

    override fun getTimeZone(): String? {
        // Returns null until saveTimeZone has run.
        return sharedPreferences.getString(KEY_TIME_ZONE, null)
    }

    override fun getOsVersion(): String? {
        // Returns null when no value is stored under this key; the same holds for the app version.
        return sharedPreferences.getString(KEY_OS_VERSION, null)
    }

    override fun getAppVersion(): String? {
        return sharedPreferences.getString(KEY_APP_VERSION, null)
    }

    companion object {
        private const val KEY_APP_VERSION = "key_app_version"
        private const val KEY_OS_VERSION = "key_os_version"
        private const val KEY_TIME_ZONE = "key_time_zone"
    }
}
