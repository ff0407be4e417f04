/*
 * Persists whether onboarding was shown and mirrors the flag in a StateFlow seeded from
 * preferences at construction. Saving writes true to preferences first, then pushes true to the
 * flow so collectors see the change.
 */
package com.welsavel.android.apps.news.data.settings

import android.content.SharedPreferences
import androidx.core.content.edit
import com.welsavel.android.apps.common_domain.settings.OnBoardingSettings
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import timber.log.Timber

class OnBoardingSettingsImpl(private val sharedPreferences: SharedPreferences) :
    OnBoardingSettings {

    override fun saveOnBoardingShownStatus() {
        Timber.d("OnBoarding shown status saved")
        sharedPreferences.edit { putBoolean("key_is_onboarding_shown", true) }
        // Nothing here sets the flag back to false, so the flow only moves from false to true.
        _isShownObservable.value = true
    }

    override fun wasOnBoardingShown(): Boolean {
        Timber.d("Checking is onBoarding was shown on top news screen")
        return sharedPreferences.getBoolean("key_is_onboarding_shown", false)
    }

    /**
     * Initialized during construction after the methods are defined. Its seed comes from a plain
     * preferences read, and saving relies on this field already existing.
     */
    private val _isShownObservable: MutableStateFlow<Boolean> =
        MutableStateFlow(wasOnBoardingShown())
    val isShown: StateFlow<Boolean> = _isShownObservable
}
