/*
 * Contract for the location source. StateFlows hold the current location and the never-ask flag,
 * and a channel delivers retrieval errors. The methods check permission, refresh the location, and
 * resolve or store ZIP codes.
 */
package com.welsavel.android.apps.location_domain

import com.welsavel.android.apps.common_domain.domain.Either
import com.welsavel.android.apps.common_domain.domain.Failure
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.StateFlow

interface LocationRepository {
    val locationUpdate: StateFlow<LocationData>
    /**
     * Each sent error reaches one receiver only.
     */
    val locationRetrieveError: ReceiveChannel<Exception>
    val neverAskLocationPermission: StateFlow<Boolean>
    val lastKnownLocation: LocationData.Coordinates
    fun getSavedZipCode(): String?
    val locationType: String?

    fun hasLocationPermission(): Boolean
    fun neverAskAgainLocationPermission()
    fun hasUserSetNeverAskAgainForLocation(): Boolean
    /**
     * Non-suspending lookup that returns a Failure in the Either instead of coordinates when it
     * cannot resolve.
     */
    fun getCoordinatesByZipCode(zipCode: String): Either<Failure, LocationData.Coordinates>
    fun refreshLocation()
    /**
     * Suspends, and reports failure through Either rather than throwing.
     */
    suspend fun setZipCode(zipCode: String): Either<Failure, Unit>
}
