/*
 * A single call with no return value, so any change it makes shows up somewhere else.
 */
package com.welsavel.android.apps.location_domain

/**
 * Run when the app comes to the foreground, so a GPS location follows the device's position.
 */
interface LocationAvailabilityChecker {
    fun checkLocationAvailability()
}
