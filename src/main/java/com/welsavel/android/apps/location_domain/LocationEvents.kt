/*
 * Callbacks for permission grant, ZIP code entry and the never-ask-again choice, extending
 * ActivateLocationUseCase.
 */
package com.welsavel.android.apps.location_domain

interface LocationEvents : ActivateLocationUseCase {
    fun onLocationPermissionGranted()
    suspend fun onZipCodeEnter(zipCode: String)
    fun neverAskAgain()
}
