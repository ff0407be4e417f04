/*
 * Stores a single one-way flag in the given preferences: saving sets it to true, and reading
 * returns false until that first save.
 */
package com.welsavel.android.apps.widget_data

import android.content.SharedPreferences

import com.welsavel.android.apps.widget_domain.AAIDEventSettings

class AAIDEventSettingsImpl(private val preferences: SharedPreferences) : AAIDEventSettings {

    override fun saveAAIDCaptureStatus() {
        preferences.edit().apply {
            putBoolean("key_aaid_captured", true)
            apply()
        }
    }

    override fun isAAIDCaptured(): Boolean {
        return preferences.getBoolean("key_aaid_captured", false)
    }
}
