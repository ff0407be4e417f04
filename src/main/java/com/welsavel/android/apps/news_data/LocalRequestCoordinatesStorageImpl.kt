/*
 * Keeps the last request coordinates as two floats in SharedPreferences and rebuilds them on every
 * read. The -1f marker stands in for a missing key, so the getter returns null until a save has
 * happened.
 */
package com.welsavel.android.apps.news_data

import android.content.SharedPreferences

import com.welsavel.android.apps.location_domain.LocationData

class LocalRequestCoordinatesStorageImpl(
    private val sharedPreferences: SharedPreferences
) : LocalRequestCoordinatesStorage {
    override val lastRequestLocationData: LocationData.Coordinates?
        get() {
            // Each coordinate falls back to the marker when its key is absent, so both must be
            // present to build a result.
            val lat = sharedPreferences.getFloat(KEY_LAST_REQUEST_LATITUDE, DEFAULT_COORDINATE_VALUE)
            val lon = sharedPreferences.getFloat(KEY_LAST_REQUEST_LONGITUDE, DEFAULT_COORDINATE_VALUE)

            // If either coordinate is missing, the result is null rather than a half-filled value.
            // A stored coordinate equal to exactly -1 is handled the same way.
            return if (lat == DEFAULT_COORDINATE_VALUE || lon == DEFAULT_COORDINATE_VALUE) {
                null
            } else {
                LocationData.Coordinates(
                    latitude = lat,
                    longitude = lon
                )
            }
        }

    /**
     * Both floats go through one editor, so they are applied together. apply() updates the
     * in-memory values at once and writes to disk in the background.
     */
    override fun saveLastRequestLocationData(data: LocationData.Coordinates) {
        sharedPreferences
            .edit()
            .putFloat(KEY_LAST_REQUEST_LATITUDE, data.latitude)
            .putFloat(KEY_LAST_REQUEST_LONGITUDE, data.longitude)
            .apply()
    }

    companion object {
        // Marks a coordinate that has never been saved
        private const val DEFAULT_COORDINATE_VALUE = -1f

        private const val KEY_LAST_REQUEST_LATITUDE = "key_last_local_request_lat"
        private const val KEY_LAST_REQUEST_LONGITUDE = "key_last_local_request_long"
    }
}
