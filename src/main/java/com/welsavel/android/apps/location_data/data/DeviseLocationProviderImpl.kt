/*
 * Gets a single device location from Google Play services. It checks fine-location permission
 * first, then asks the settings client whether device settings can serve a high-accuracy request,
 * and only then requests updates from the fused client. FusedLocationListener forwards the fix to
 * the caller's callback, while a settings failure reaches onFailure.
 */
package com.welsavel.android.apps.location_data.data

import android.Manifest
import android.annotation.SuppressLint
import android.app.Application
import android.content.pm.PackageManager
import android.os.Looper
import androidx.core.content.ContextCompat
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest

class DeviseLocationProviderImpl(
    private val appContext: Application
) : DeviceLocationProvider {

    /**
     * Built lazily, on the first location request.
     */
    private val fusedLocationClient : FusedLocationProviderClient by lazy {
        LocationServices.getFusedLocationProviderClient(appContext)
    }

    private val locationRequest: LocationRequest? by lazy {
        val locationRequest = LocationRequest.create()
        locationRequest?.apply {
            // A single update makes the fused client stop after delivering one fix.
            numUpdates = 1
            priority = LocationRequest.PRIORITY_HIGH_ACCURACY
            fastestInterval = (5 * 1000).toLong() // 5 sec
            interval = 1000
        }
    }

    /**
     * Only fine location counts, so a grant of just coarse location returns false.
     */
    override fun hasLocationPermission(): Boolean {
        return ContextCompat.checkSelfPermission(
            appContext,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
    }

    @SuppressLint("MissingPermission")
    override fun updateUserLocation(callback: DeviceLocationProvider.LocationCallback) {
        // Without fine-location permission the method returns without calling either callback
        // method.
        if (ContextCompat.checkSelfPermission(
                appContext, Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            val settings = LocationServices.getSettingsClient(appContext)
            // Holds the lazy request, or nothing when it is null, because the settings builder
            // takes a collection of requests.
            val locationRequest = mutableListOf<LocationRequest>()
            this.locationRequest?.let {
                locationRequest.add(it)
            }
            settings.checkLocationSettings(
                LocationSettingsRequest.Builder()
                    .addAllLocationRequests(locationRequest)
                    .setAlwaysShow(true).build()
            ).addOnCompleteListener {
                try {
                    // Throws ApiException when device settings cannot satisfy the request, and
                    // location is then never requested. The fix is delivered on the main looper.
                    it.getResult(ApiException::class.java)
                    fusedLocationClient.requestLocationUpdates(
                        this.locationRequest!!,
                        FusedLocationListener(callback),
                        Looper.getMainLooper()
                    )
                } catch (e : ApiException) {
                    callback.onFailure(e)
                }
            }
        }
    }

    inner class FusedLocationListener(
        private val callback: DeviceLocationProvider.LocationCallback
    ) : com.google.android.gms.location.LocationCallback() {
        override fun onLocationResult(result: LocationResult) {
            // Prefers lastLocation and falls back to the first entry of locations. If both are
            // missing, the callback gets no call.
            val lastLocation = result?.lastLocation
            if (lastLocation != null) {
                callback.onSuccess(lastLocation)
            } else if (result != null && result.locations.isNotEmpty()) {
                callback.onSuccess(result.locations[0])
            }

        }
    }


}
