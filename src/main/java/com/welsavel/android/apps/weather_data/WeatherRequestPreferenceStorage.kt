/*
 * Remembers the last weather request in SharedPreferences as a type tag plus the fields that type
 * needs, and rebuilds it on read. saveLastWeatherRequest writes the tag, the locale and the
 * per-type fields, and getLastWeatherRequest switches on the tag and reads only the matching
 * fields. Fields from an earlier request of another type are never removed. Switching from GPS to
 * ZIP therefore leaves the old coordinates stored, but the tag causes them to be ignored.
 */
package com.welsavel.android.apps.weather_data

import android.content.SharedPreferences
import androidx.core.content.edit

import com.welsavel.android.apps.location_domain.LocationData
import com.welsavel.android.apps.weather_domain.entity.WeatherRequest

class WeatherRequestPreferenceStorage(
    private val preferences: SharedPreferences
) : WeatherRequestStorage {

    /**
     * Returns null when no tag is stored or the tag matches none of the three types. Restored
     * location and zip requests always get false as their third argument, because that value is
     * not persisted.
     */
    override fun getLastWeatherRequest(): WeatherRequest? {
        val requestType = preferences.getString(KEY_REQUEST_TYPE, "")
        return when (requestType) {
            // Missing coordinates default to 0f, so a GPS tag without stored coordinates yields
            // latitude 0.0 and longitude 0.0.
            REQUEST_TYPE_GPS -> {
                WeatherRequest.ByLocation(
                    locale = preferences.getString(KEY_REQUEST_LOCALE, "").orEmpty(),
                    data = LocationData.Coordinates(
                        preferences.getFloat(KEY_REQUEST_GPS_LATITUDE, 0f),
                        preferences.getFloat(KEY_REQUEST_GPS_LONGITUDE, 0f)
                    ),
                    false
                )
            }

            REQUEST_TYPE_ZIP -> {
                WeatherRequest.ByZipCode(
                    locale = preferences.getString(KEY_REQUEST_LOCALE, "").orEmpty(),
                    value = LocationData.ZipCode(preferences.getString(KEY_REQUEST_ZIP_CODE, "")!!),
                    false
                )
            }

            // IP requests carry only the locale, and a missing locale becomes an empty string
            // through orEmpty.
            REQUEST_TYPE_IP -> {
                WeatherRequest.ByIP(
                    locale = preferences.getString(KEY_REQUEST_LOCALE, "").orEmpty()
                )
            }

            else -> null
        }
    }

    /**
     * Writes the tag first and then the fields, each in its own edit. Any request subtype other
     * than the three handled reaches the empty else branch, and nothing is stored for it.
     */
    override fun saveLastWeatherRequest(request: WeatherRequest) {
        when (request) {
            is WeatherRequest.ByLocation -> {
                preferences.edit { putString(KEY_REQUEST_TYPE, REQUEST_TYPE_GPS) }
                preferences.edit { putString(KEY_REQUEST_LOCALE, request.locale) }
                preferences.edit { putFloat(KEY_REQUEST_GPS_LATITUDE, request.data.latitude) }
                preferences.edit { putFloat(KEY_REQUEST_GPS_LONGITUDE, request.data.longitude) }
            }

            is WeatherRequest.ByZipCode -> {
                preferences.edit { putString(KEY_REQUEST_TYPE, REQUEST_TYPE_ZIP) }
                preferences.edit { putString(KEY_REQUEST_LOCALE, request.locale) }
                preferences.edit { putString(KEY_REQUEST_ZIP_CODE, request.value.value) }
            }

            is WeatherRequest.ByIP -> {
                preferences.edit { putString(KEY_REQUEST_TYPE, REQUEST_TYPE_IP) }
                preferences.edit { putString(KEY_REQUEST_LOCALE, request.locale) }
            }

            else -> {}
        }
    }

    /**
     * The REQUEST_TYPE values are the tags stored under KEY_REQUEST_TYPE. Changing one makes
     * previously saved requests read back as null.
     */
    companion object {
        private const val KEY_REQUEST_TYPE = "key_request_type"
        private const val KEY_REQUEST_LOCALE = "key_request_locale"
        private const val KEY_REQUEST_GPS_LATITUDE = "key_request_gps_latitude"
        private const val KEY_REQUEST_GPS_LONGITUDE = "key_request_gps_longitude"
        private const val KEY_REQUEST_ZIP_CODE = "key_request_zip_code"
        private const val REQUEST_TYPE_GPS = "request_type_gps"
        private const val REQUEST_TYPE_ZIP = "request_type_zip"
        private const val REQUEST_TYPE_IP = "request_type_ip"
    }

}
