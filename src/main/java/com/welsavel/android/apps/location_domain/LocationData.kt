/*
 * Sealed model of where the app's location comes from: unknown, coordinates, a fixed default
 * point, a ZIP code, or IP. Coordinates compares by value.
 */
package com.welsavel.android.apps.location_domain

sealed class LocationData {
    object Unknown : LocationData()

    open class Coordinates(
        val latitude: Float,
        val longitude: Float
    ) : LocationData() {

        /**
         * Final, so DefaultCoordinates cannot change equality; it equals any Coordinates with the
         * same latitude and longitude.
         */
        final override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Coordinates) return false
            return latitude == other.latitude && longitude == other.longitude
        }

        final override fun hashCode(): Int {
            // Combines the two float hashes with the usual 31 multiplier, consistent with equals
            // over the same two fields.
            var result = latitude.hashCode()
            result = 31 * result + longitude.hashCode()
            return result
        }
    }

    /**
     * A singleton Coordinates built from the companion constants below.
     */
    object DefaultCoordinates : Coordinates(DEFAULT_LOCATION_LAT, DEFAULT_LOCATION_LNG)

    data class ZipCode(val value: String) : LocationData()

    object Ip : LocationData()

    companion object {
        @Deprecated("Used for getting events from the server")
        const val DEFAULT_LOCATION_LAT = 30.266666f

        @Deprecated("Used for getting events from the server")
        const val DEFAULT_LOCATION_LNG = -97.73333f
    }
}
