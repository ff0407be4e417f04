/*
 * Stores location data in SharedPreferences, one key per piece, using the key constants in the
 * companion object. Coordinates are kept as two floats. A value outside any valid latitude or
 * longitude range stands in for "not saved", which lets getLocation return null without a separate
 * flag.
 */
package com.welsavel.android.apps.location_data.data

import android.content.SharedPreferences

import androidx.core.content.edit

import com.welsavel.android.apps.location_domain.GeoCoordinates

import timber.log.Timber

internal class LocationStorageImpl(
    private val preferences: SharedPreferences
) : LocationStorage {

    override fun saveLocation(geoCoordinates: GeoCoordinates) {
        Timber.d("Saving geo coordinates")
        // Each coordinate is written in its own edit. getInternalLocation returns coordinates only
        // once both keys hold a real value.
        preferences.edit {
            putFloat(LOCATION_LATITUDE, geoCoordinates.latitude)
        }
        preferences.edit {
            putFloat(LOCATION_LONGITUDE, geoCoordinates.longitude)
        }
    }

    override fun getLocation() = getInternalLocation()

    override fun saveZipCode(zipCode: String) {
        Timber.d("Saving zip code - $zipCode")
        preferences.edit {
            putString(ZIP_CODE, zipCode)
        }
    }

    override fun getZipCode(): String? {
        Timber.d("Getting zip code")
        return preferences.getString(ZIP_CODE, null)
    }

    override fun saveLocationType(locationType: String) {
        Timber.d("Saving location type")
        preferences.edit {
            putString(LOCATION_TYPE, locationType)
        }
    }

    override fun getLocationType(): String? {
        return preferences.getString(LOCATION_TYPE, null)
    }

    override fun saveCityName(cityName: String) {
        Timber.d("Saving city - $cityName")
        preferences.edit {
            putString(CITY, cityName)
        }
    }

    override fun getCityName(): String? {
        Timber.d("Getting city")
        return preferences.getString(CITY, null)
    }

    override fun isLocationTypeReported() =
        preferences.getBoolean(LOCATION_TYPE_REPORTED, false)

    override fun locationTypeReported() {
        preferences.edit {
            putBoolean(LOCATION_TYPE_REPORTED, true)
        }
    }

    private fun getInternalLocation(): GeoCoordinates? {
        // This value is outside both the latitude range (±90) and the longitude range (±180), so
        // no real coordinate can be mistaken for it.
        val unknown = 333.3f

        val lat = preferences.getFloat(LOCATION_LATITUDE, unknown)
        val lng = preferences.getFloat(LOCATION_LONGITUDE, unknown)

        // Both values must differ from the sentinel. If either key is missing, the result is null.
        return if (lat != unknown && lng != unknown) {
            Timber.d("Returning geo coordinates")
            GeoCoordinates(
                latitude = lat,
                longitude = lng
            )
        } else {
            Timber.d("Returning null geo coordinates")
            null
        }
    }

    /**
     * Each key string is the on-disk name. Renaming one makes the stored values unreadable to this
     * code.
     */
    private companion object {
        private const val LOCATION_LATITUDE = "key_location_lat"
        private const val LOCATION_LONGITUDE = "key_location_lng"
        private const val LOCATION_TYPE = "key_location_type"
        private const val ZIP_CODE = "key_zip_code"
        private const val CITY = "city"
        private const val LOCATION_TYPE_REPORTED = "key_location_type_reported"
    }
}
