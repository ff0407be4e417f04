/*
 * Lets callers check location permission and ask for one location, which arrives later through
 * LocationCallback.
 */
package com.welsavel.android.apps.location_data.data

import android.location.Location

interface DeviceLocationProvider {

    fun hasLocationPermission(): Boolean
    fun updateUserLocation(callback: LocationCallback)

    interface LocationCallback {
        fun onSuccess(location: Location)
        fun onFailure(e: Exception)
    }
}
