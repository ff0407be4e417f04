/*
 * Turns the repository's location and never-ask StateFlows into one LocationRetrieveState stream,
 * which re-emits whenever either input changes.
 */
package com.welsavel.android.apps.location_domain

import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

class LocationRetrieveStateInteractor @Inject constructor(private val locationRepository: LocationRepository):
    LocationRetrieveStateUseCase {

    override val hasUserLocation: Flow<LocationRetrieveState>
        get() {
            // Each access to the getter builds a new combined flow. Both inputs are StateFlows, so
            // the first state comes out as soon as it is collected.
            return locationRepository.locationUpdate.combine(locationRepository.neverAskLocationPermission) { locationData: LocationData, neverAsk: Boolean ->
                when {
                    // Order matters: any Coordinates, including DefaultCoordinates, gives
                    // RETRIEVED_GPS even when never-ask is true. DENIED applies only to Unknown or
                    // Ip.
                    locationData is LocationData.Coordinates -> LocationRetrieveState.RETRIEVED_GPS
                    locationData is LocationData.ZipCode -> LocationRetrieveState.RETRIEVED_ZIP
                    neverAsk -> LocationRetrieveState.DENIED
                    else -> LocationRetrieveState.UNKNOWN
                }
            }
        }
}
