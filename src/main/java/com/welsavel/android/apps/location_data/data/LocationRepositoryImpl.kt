/*
 * Keeps the app's current location choice as observable state and persists every change through
 * LocationStorage. At construction it rebuilds the last choice (GPS, IP or zip code) from storage,
 * and it fires the LocationAccessGranted analytics event the first time that choice is real. After
 * that, the value changes only when setZipCode validates a zip code with the server or when the
 * device location provider calls back onSuccess after refreshLocation. Provider failures are sent
 * as exceptions through a channel. The never-ask permission flag is mirrored into a StateFlow so
 * observers see it change without polling the settings.
 */
package com.welsavel.android.apps.location_data.data

import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.location.Location

import com.welsavel.android.apps.analytics.AnalyticsManager
import com.welsavel.android.apps.analytics.LocationAccessGranted
import com.welsavel.android.apps.common_domain.domain.Either
import com.welsavel.android.apps.common_domain.domain.Failure
import com.welsavel.android.apps.common_domain.settings.AppLocaleSettings
import com.welsavel.android.apps.location_domain.GeoCoordinates
import com.welsavel.android.apps.location_domain.LocationData
import com.welsavel.android.apps.location_domain.LocationRepository
import com.welsavel.android.apps.location_domain.LocationSettings
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase

import java.io.IOException

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

import timber.log.Timber

internal class LocationRepositoryImpl(
    private val locationProvider: DeviceLocationProvider,
    private val locationSettings: LocationSettings,
    private val locationStorage: LocationStorage,
    private val api: LocationApi,
    private val localeSettings: AppLocaleSettings,
    private val manager: AnalyticsManager,
    private val ioDispatcher: CoroutineDispatcher,
    private val context: Context
) : LocationRepository,
    DeviceLocationProvider.LocationCallback {


    /**
     * Seeded once from the persisted flag; after that, only neverAskAgainLocationPermission
     * changes it, and it can only become true.
     */
    private val _neverAskLocationPermission = MutableStateFlow(
        locationSettings.hasUserSetNeverAskAgainForLocation()
    )
    override val neverAskLocationPermission: StateFlow<Boolean> = _neverAskLocationPermission



    /**
     * A rendezvous channel: each error is delivered to one receiver only, and a send waits until
     * some collector takes it.
     */
    private val _locationRetrieveError = Channel<Exception>()
    override val locationRetrieveError: ReceiveChannel<Exception> = _locationRetrieveError

    // This needs updating whenever location is retrieved
    private val _locationUpdate = MutableStateFlow(getInitialLocationData())
    override val locationUpdate: StateFlow<LocationData> = _locationUpdate

    override val locationType: String?
        get() = locationStorage.getLocationType()

    override fun neverAskAgainLocationPermission() {
        // The flag is persisted before the flow is updated, so a collector that re-reads the
        // settings already sees true.
        locationSettings.userSetNeverAskAgainForLocation()
        _neverAskLocationPermission.value = true
    }

    override fun hasUserSetNeverAskAgainForLocation(): Boolean {
        return locationSettings.hasUserSetNeverAskAgainForLocation()
    }

    override suspend fun setZipCode(zipCode: String): Either<Failure, Unit> {
        // Runs on ioDispatcher because both the locale lookup and the network check can block.
        return withContext(ioDispatcher) {
            try {
                val locale = localeSettings.getLocale()
                val response = api.checkIfZipCodeValid(zipCode, locale)
                // Only a successful response changes storage or state. A rejected zip code leaves
                // the previous location type, zip code and flow value untouched.
                if (response.isSuccessful) {
                    // The type is written before the zip code. getInitialLocationData reads a
                    // "location_zip" type with no zip code as LocationData.Unknown.
                    locationStorage.saveLocationType("location_zip")
                    locationStorage.saveZipCode(zipCode)
                    _locationUpdate.value = LocationData.ZipCode(zipCode)
                    Either.Right(Unit)
                } else {
                    Either.Left(Failure.ServerError)
                }
            } catch (e: Exception) {
                Timber.d("Exception setZipCode(): ${e.message}")
                // Every exception, not only network errors, is reported as NetworkConnection.
                Either.Left(Failure.NetworkConnection)
            }
        }
    }

    /**
     * Not switched to ioDispatcher, so the Geocoder lookup runs on the caller's thread. It does
     * not touch storage or locationUpdate.
     */
    override fun getCoordinatesByZipCode(zipCode: String): Either<Failure, LocationData.Coordinates> {
        val geocoder = Geocoder(context)
        return try {
            // A null result is treated like an empty list. At most 5 matches are requested, but
            // only the first is used.
            val addresses = geocoder.getFromLocationName(zipCode, 5) ?: listOf<Address>()
            return if (addresses.isNotEmpty()) {
                val address = addresses.getOrNull(0)
                if (address != null) {
                    // Geocoder gives doubles. They are narrowed to Float to match
                    // LocationData.Coordinates and the float-based storage.
                    val floatLat = address.latitude.toFloat()
                    val floatLon = address.longitude.toFloat()
                    Either.Right(LocationData.Coordinates(floatLat, floatLon))
                } else {
                    Firebase.crashlytics.recordException(
                        Exception(
                            "Geocoding failed to find any addresses for $zipCode"
                        )
                    )
                    Either.Left(Failure.LocalNewsUnavailable)
                }
            } else {
                Firebase.crashlytics.recordException(
                    Exception(
                        "Geocoding failed to find any addresses for $zipCode"
                    )
                )
                Either.Left(Failure.LocalNewsUnavailable)
            }
        } catch (e: IOException) {
            Firebase.crashlytics.recordException(e)
            Either.Left(Failure.NetworkConnection)
        }
    }

    /**
     * Called by the device location provider after refreshLocation passes this object as the
     * callback.
     */
    override fun onSuccess(location: Location) {
        val lat = location.latitude.toFloat()
        val lng = location.longitude.toFloat()
        val geoCoordinates = GeoCoordinates(
            latitude = lat,
            longitude = lng
        )
        // This persists the same GPS state that getInitialLocationData rebuilds on the next
        // launch.
        locationStorage.saveLocationType("location_gps")
        locationStorage.saveLocation(geoCoordinates)
        _locationUpdate.value = LocationData.Coordinates(lat, lng)
    }

    /**
     * Called on the main thread, so the send waits in its own coroutine, not on the caller, until
     * a collector receives ex.
     */
    override fun onFailure(ex: Exception) {
        CoroutineScope(ioDispatcher).launch {
            _locationRetrieveError.send(ex)
        }
    }

    override fun refreshLocation() {
        locationProvider.updateUserLocation(this)
    }

    /**
     * Reads the stored coordinates whatever the current location type is, so after switching to a
     * zip code it still returns the last GPS fix. It falls back to DefaultCoordinates only when
     * nothing was ever stored.
     */
    override val lastKnownLocation: LocationData.Coordinates get() {
        val location = locationStorage.getLocation()
        return if (location != null) {
            LocationData.Coordinates(location.latitude, location.longitude)
        } else {
            LocationData.DefaultCoordinates
        }
    }

    override fun getSavedZipCode(): String? {
        return locationStorage.getZipCode()
    }

    override fun hasLocationPermission() = locationProvider.hasLocationPermission()

    private fun getInitialLocationData(): LocationData {
        return when (locationStorage.getLocationType()) {
            "location_gps" -> {
                // Check if exists
                val location = locationStorage.getLocation()
                // A stored GPS fix is used only while the permission is still granted. If the
                // permission was revoked, the result is DefaultCoordinates even though coordinates
                // are saved.
                if (hasLocationPermission() && location != null) {
                    LocationData.Coordinates(location.latitude, location.longitude)
                } else {
                    LocationData.DefaultCoordinates
                }
            }
            "location_ip" -> {
                LocationData.Ip
            }
            "location_zip" -> {
                val zip = locationStorage.getZipCode()
                if (zip == null) {
                    LocationData.Unknown
                } else {
                    LocationData.ZipCode(zip)
                }
            }
            else -> {
                // Covers a null type, meaning nothing was chosen yet, and any unrecognized string.
                LocationData.DefaultCoordinates
            }
        }.also {
            // The reported flag is persisted, so the event fires at most once per install and only
            // for a real choice. For example, a first launch with "location_zip" and zip "10001"
            // fires the event; a later launch sees the flag and skips it.
            if (
                it != LocationData.Unknown &&
                it != LocationData.DefaultCoordinates &&
                !locationStorage.isLocationTypeReported()
            ) {
                manager.fireEvent(LocationAccessGranted())
                locationStorage.locationTypeReported()
            }
        }
    }
}
