/*
 * Exposes a single weather ZIP prompt flag that can be read and switched off.
 */
package com.welsavel.android.apps.news_data

interface ShowZipSettingsStorage {
    fun shouldShowZipForWeather(): Boolean

    fun saveShouldShowZipForWeather()
}
