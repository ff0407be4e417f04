/*
 * Reads the stored number of apps from SharedPreferences and returns 0 when that key has never
 * been written; this class only reads the value.
 */
package com.welsavel.android.apps.widget_data.storage

import android.content.SharedPreferences

import com.welsavel.android.apps.widget_domain.storage.WidgetRotationNumbersStorage

class WidgetRotationNumbersStorageImpl(
    private val preferences: SharedPreferences,
) : WidgetRotationNumbersStorage {
    override fun getNumberOfApps(): Int {
        return preferences.getInt(APPS_NUMBER, 0)
    }

    companion object{
        private const val APPS_NUMBER = "key_apps_number"
    }
}
