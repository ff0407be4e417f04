/*
 * Contract for showing the location dialog and receiving activity and permission-request results.
 */
package com.welsavel.android.apps.location_presentation.ui

interface UiLocationHandler {
    fun showLocationDialog()
    fun onActivityResult(resultCode: Int, responseCode: Int)
    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray)
}
