/*
 * Reads and sets the user's never-ask-again choice for location permission.
 */
package com.welsavel.android.apps.location_domain

interface LocationSettings {
    fun hasUserSetNeverAskAgainForLocation(): Boolean
    fun userSetNeverAskAgainForLocation()
}
