/*
 * Persists a boolean telling whether a widget server connection error has happened, and logs each
 * read and write through Timber.
 */
package com.welsavel.android.apps.common_android.settings

import android.content.SharedPreferences
import com.welsavel.android.apps.common_domain.settings.WidgetServerConnectionErrorSettings
import timber.log.Timber

private const val widgetServerConnectionErrorSettingsKey = "key_error_happened"

class WidgetServerConnectionErrorSettingsImpl(
    private val preferences: SharedPreferences
) : WidgetServerConnectionErrorSettings {

    override fun isServerConnectionErrorHappened(): Boolean {
        // Defaults to false when the flag has never been set.
        val status = preferences.getBoolean(
            widgetServerConnectionErrorSettingsKey, false
        )
        Timber.d("Checking server connection error status - $status")
        return status
    }

    override fun setServerConnectionErrorStatus(status: Boolean) {
        Timber.d("Change status for server connection error to $status")
        // apply() stores asynchronously, so the call returns before the write reaches disk.
        preferences.edit().putBoolean(widgetServerConnectionErrorSettingsKey, status)
            .apply()
    }
}
