/*
 * Implements AppMetaSettings over a SharedPreferences instance; onAppFirstLaunch stores false
 * under the given key through core-ktx edit, which applies asynchronously by default.
 */
package com.welsavel.android.apps.settings.data

import android.content.SharedPreferences

import androidx.core.content.edit

import com.welsavel.android.apps.settings.domain.infopage.AppMetaSettings

internal class AppMetaSharedPreferences(
    val sharedPreferences: SharedPreferences
) : AppMetaSettings {

    fun onAppFirstLaunch(key: String) {
        sharedPreferences.edit {
            putBoolean(key, false)
        }
    }
}
