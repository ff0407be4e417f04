/*
 * Contract for persisting the location pieces separately. Every getter returns null when nothing
 * has been saved for that piece.
 */
package com.welsavel.android.apps.location_data.data

import com.welsavel.android.apps.location_domain.GeoCoordinates

interface LocationStorage {

    fun saveLocation(geoCoordinates: GeoCoordinates)

    fun getLocation(): GeoCoordinates?

    fun saveZipCode(zipCode: String)

    fun getZipCode(): String?

    fun saveLocationType(locationType: String)

    fun getLocationType(): String?

    fun saveCityName(cityName: String)

    fun getCityName(): String?

    fun isLocationTypeReported(): Boolean

    fun locationTypeReported()
}
