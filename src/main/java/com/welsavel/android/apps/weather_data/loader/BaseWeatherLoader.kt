/*
 * Shared base for weather loaders, whose cache checks all go through isCacheExpired.
 */
package com.welsavel.android.apps.weather_data.loader

import java.util.concurrent.TimeUnit

/**
 * Holds the cache-age rule every loader shares; each loader adds its own request comparison.
 */
abstract class BaseWeatherLoader : WeatherLoader {

    /**
     * [updateTimeMs] is the stored update time (epoch ms). Nothing stored reads as 0, which is
     * always expired.
     */
    fun isCacheExpired(updateTimeMs: Long): Boolean =
        System.currentTimeMillis() - updateTimeMs > CACHE_EXPIRY_WINDOW_MS

    /**
     * The check uses a strict >, so data exactly 1,800,000 ms old still counts as fresh and
     * expires one millisecond later.
     */
    companion object {
        /** How long stored weather is answered without a request. */
        val CACHE_EXPIRY_WINDOW_MS = TimeUnit.MINUTES.toMillis(30)
    }
}
