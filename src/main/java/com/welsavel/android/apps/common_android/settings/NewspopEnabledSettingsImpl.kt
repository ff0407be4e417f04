/*
 * Stores the Newspop enabled flag in shared preferences, and the setter only ever writes true.
 */
package com.welsavel.android.apps.common_android.settings

import android.content.SharedPreferences
import androidx.core.content.edit
import com.welsavel.android.apps.common_domain.settings.NewspopEnabledSettings

class NewspopEnabledSettingsImpl(
    private val partnerId: String,
    private val sharedPreferences: SharedPreferences
) : NewspopEnabledSettings {

    /**
     * While unset, the flag is false only when partnerId equals the compared literal, and true for
     * any other id.
     */
    override fun getNewspopEnabledStatus() =
        sharedPreferences.getBoolean(
            SETTINGS_KEY, partnerId != "att"
        )

    /**
     * commit = true writes synchronously on the calling thread.
     */
    override fun setNewspopEnabledStatus() = sharedPreferences.edit(commit = true) {
        putBoolean(SETTINGS_KEY, true)
    }

    private companion object {
        const val SETTINGS_KEY = "is_newspop_enabled"
    }
}
