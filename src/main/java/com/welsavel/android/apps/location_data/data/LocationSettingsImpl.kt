/*
 * Persists the user's "never ask again" choice for the location permission as a single boolean in
 * SharedPreferences. It defaults to false, and nothing here sets it back.
 */
package com.welsavel.android.apps.location_data.data

import android.content.SharedPreferences

import androidx.core.content.edit

import com.welsavel.android.apps.location_domain.LocationSettings

import timber.log.Timber

internal class LocationSettingsImpl(
    private val preferences: SharedPreferences
) : LocationSettings {

    override fun userSetNeverAskAgainForLocation() {
        val key = "key_never_ask_location_permission"
        Timber.d("Never ask for location permission saved: true")
        // The core-ktx edit block applies asynchronously by default, but SharedPreferences returns
        // the new value to readers in this process right away.
        preferences.edit { putBoolean(key, true) }
    }

    override fun hasUserSetNeverAskAgainForLocation(): Boolean {
        val key = "key_never_ask_location_permission"
        val neverAskLocationPermission = preferences.getBoolean(key, false)
        Timber.d("Checking if app can ask for location permission")
        return neverAskLocationPermission
    }
}
