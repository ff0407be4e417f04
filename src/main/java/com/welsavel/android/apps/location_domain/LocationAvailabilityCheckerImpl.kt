/*
 * Asks the repository to refresh the location only when location permission is granted and the
 * current location is not a user-entered ZIP code. So a ZIP choice is never overwritten by a
 * refresh.
 */
package com.welsavel.android.apps.location_domain

import javax.inject.Inject

class LocationAvailabilityCheckerImpl @Inject constructor(
    private val locationRepository: LocationRepository
) : LocationAvailabilityChecker {

    override fun checkLocationAvailability() {
        val locationPermission = locationRepository.hasLocationPermission()
        if (locationRepository.locationUpdate.value !is LocationData.ZipCode  && locationPermission) {
            locationRepository.refreshLocation()
        }
    }
}
