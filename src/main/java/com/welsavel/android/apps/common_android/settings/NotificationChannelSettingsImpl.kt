/*
 * Tracks whether notification channels still need deleting, using one preferences flag that starts
 * true and is cleared once.
 */
package com.welsavel.android.apps.common_android.settings

import android.content.SharedPreferences
import androidx.core.content.edit
import com.welsavel.android.apps.common_domain.settings.NotificationChannelSettings

class NotificationChannelSettingsImpl(
    private val sharedPreferences: SharedPreferences
) : NotificationChannelSettings {
    /**
     * Written asynchronously through apply, since edit defaults to commit = false.
     */
    override fun setShouldDeleteChannels() = sharedPreferences.edit {
        putBoolean(SETTINGS_KEY, false)
    }

    override fun shouldDeleteChannels(): Boolean =
        sharedPreferences.getBoolean(SETTINGS_KEY, true)

    private companion object {
        const val SETTINGS_KEY = "should_delete_channels"
    }
}
