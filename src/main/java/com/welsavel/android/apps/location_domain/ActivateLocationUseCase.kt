/*
 * Both methods return Unit, so their outcome reaches callers only through side effects.
 */
package com.welsavel.android.apps.location_domain

/**
 * The two ways a user can give the app a location: the device's position or a typed ZIP code.
 */
interface ActivateLocationUseCase {
    fun detectLocation()
    fun enterZipCode()
}
