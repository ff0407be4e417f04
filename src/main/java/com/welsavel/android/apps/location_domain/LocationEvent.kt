/*
 * One-off UI signals for the location flow: permission prompt, ZIP dialog show, error and cancel,
 * app settings, and errors carrying their exception.
 */
package com.welsavel.android.apps.location_domain

sealed class LocationEvent {
    object ShowPermissionRequest : LocationEvent()
    object ShowZipCodeDialog : LocationEvent()
    object ShowZipCodeError : LocationEvent()
    object CancelZipCodeDialog : LocationEvent()
    object ShowAppPermissionsSettings : LocationEvent()
    class LocationError(val exception: Exception) : LocationEvent()
}
