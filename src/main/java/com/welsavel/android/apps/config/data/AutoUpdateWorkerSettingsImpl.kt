/*
 * Stores the skip flag as a boolean under "key_should_pause_request"; the edit block applies
 * asynchronously, so the write returns before reaching disk.
 */
package com.welsavel.android.apps.config.data

import android.content.SharedPreferences
import androidx.core.content.edit

class AutoUpdateWorkerSettingsImpl(
    private val sharedPreferences: SharedPreferences
) : AutoUpdateWorkerSettings {
    override fun setShouldSkipRequests(shouldSkip: Boolean) {
        sharedPreferences.edit {
            this.putBoolean(
                "key_should_pause_request", shouldSkip
            )
        }
    }
}
