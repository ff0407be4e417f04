package com.welsavel.android.apps.weather_domain.entity

import com.welsavel.android.apps.location_domain.LocationData

/**
 * Subclasses pass their reload flag up, so isForceReload can be read without knowing the subtype.
 * Sealed, so a `when` over the three kinds is exhaustive.
 */
sealed class WeatherRequest(
    val isForceReload: Boolean
) {
    data class ByZipCode(
        val locale: String,
        val value: LocationData.ZipCode,
        val forceReload: Boolean
    ) : WeatherRequest(forceReload)

    data class ByLocation(
        val locale: String,
        val data: LocationData.Coordinates,
        val forceReload: Boolean
    ) : WeatherRequest(forceReload)

    data class ByIP(
        val locale: String
    ) : WeatherRequest(false) {
        // IP-based requests are never forced to reload
        private val forceReload: Boolean = false

        /**
         * forceReload is always false, so this stays consistent with the generated equals, which
         * compares only locale.
         */
        override fun hashCode(): Int = locale.hashCode() * 31 + if (forceReload) 1 else 0

        override fun toString(): String = "ByIP(locale=$locale, forceReload=$forceReload)"
    }
}
