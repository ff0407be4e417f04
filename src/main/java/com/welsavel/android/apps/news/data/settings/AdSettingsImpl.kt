/*
 * Stores two values for each ad id in SharedPreferences: the last load time and a loading flag.
 * Each key is a fixed prefix followed by the id, so different ids never share a value.
 */
package com.welsavel.android.apps.news.data.settings

import android.content.SharedPreferences
import androidx.core.content.edit
import com.welsavel.android.apps.common_domain.settings.AdSettings

internal class AdSettingsImpl(private val preferences: SharedPreferences) : AdSettings {

    override fun saveLoadAdTime(adId: String, time: Long) {
        preferences.edit {
            // For example, id "top" gives the key "key_load_ad_time_top". edit applies the change
            // asynchronously by default.
            putLong("$KEY_LOAD_AD_TIME_$adId", time)
        }
    }

    override fun getLoadAdTime(adId: String): Long {
        // Returns 0 when no time has been saved for this id.
        return preferences.getLong("$KEY_LOAD_AD_TIME_$adId", 0L)
    }

    override fun saveAdLoadingStatus(adId: String, isLoading: Boolean) {
        preferences.edit {
            putBoolean("$KEY_LOADING_STATUS_$adId", isLoading)
        }
    }

    override fun getAdLoadingStatus(adId: String): Boolean {
        // Returns false until a status has been saved for this id.
        return preferences.getBoolean("$KEY_LOADING_STATUS_$adId", false)
    }

    companion object {
        private const val KEY_LOAD_AD_TIME_ = "key_load_ad_time_"
        private const val KEY_LOADING_STATUS_ = "key_loading_status_"
    }
}
