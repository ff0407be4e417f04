/*
 * Records in SharedPreferences that the story back button was pressed by writing true under a
 * fixed key. This class only sets the flag and never reads or clears it.
 */
package com.welsavel.android.apps.news_data

import android.content.SharedPreferences

import com.welsavel.android.apps.news_domain.StoryBackButtonStatusSettings

class StoryBackButtonStatusSettingsImpl(
    private val sharedPreferences: SharedPreferences
) : StoryBackButtonStatusSettings {
    override fun setBackButtonPressedStatus() {
        sharedPreferences
            .edit()
            .putBoolean(KEY_IS_BACK_BUTTON_PRESSED, true)
            .apply()
    }

    companion object {
        private const val KEY_IS_BACK_BUTTON_PRESSED = "key_is_back_button_pressed"
    }
}
