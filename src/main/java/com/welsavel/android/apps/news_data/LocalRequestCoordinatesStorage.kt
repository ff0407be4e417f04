/*
 * Declares storage for the coordinates of the last location-based request, which can be read back
 * or overwritten.
 */
package com.welsavel.android.apps.news_data

import com.welsavel.android.apps.location_domain.LocationData

interface LocalRequestCoordinatesStorage {
    val lastRequestLocationData: LocationData.Coordinates?

    fun saveLastRequestLocationData(data: LocationData.Coordinates)
}
