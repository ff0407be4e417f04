/*
 * Keeps the app locale tag in SharedPreferences. Reading it when the stored value is missing or
 * empty falls back to the system default. That default is then saved, so later reads return the
 * same tag even if the system locale changes.
 */
package com.welsavel.android.apps.news.data.settings

import android.content.SharedPreferences
import androidx.core.content.edit
import com.welsavel.android.apps.common_domain.settings.AppLocaleSettings
import java.util.Locale
import timber.log.Timber

internal class AppLocaleSettingsImpl(private val sharedPreferences: SharedPreferences) : AppLocaleSettings {

    override fun saveLocale(locale: String) {
        Timber.d("Saving app locale - $locale")
        sharedPreferences.edit { putString(KEY_APP_LOCALE, locale) }
    }

    /**
     * Property form of getLocale, so reading it can also write the default.
     */
    override val localee: String get() {
        Timber.d("Get app locale")
        return getLocale()
    }

    override fun getLocale(): String {
        Timber.d("Getting app locale")
        return sharedPreferences.getString(KEY_APP_LOCALE, "").let { savedLocale ->
            if (savedLocale.isNullOrEmpty()) {
                Timber.d("Default locale will be returned")
                // For example, "en-US" becomes "en-us". Locale.ROOT keeps the lowercasing the same
                // whatever the device language.
                Locale.getDefault().toLanguageTag().lowercase(Locale.ROOT)
                    .also { saveLocale(it) }
            } else {
                savedLocale
            }
        }
    }

    companion object {
        private const val KEY_APP_LOCALE = "key_app_locale"
    }

}
