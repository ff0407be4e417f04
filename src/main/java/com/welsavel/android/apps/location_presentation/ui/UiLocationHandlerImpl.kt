/*
 * Turns location events from the use case into Android UI actions: permission prompts, the app
 * settings screen, location-settings resolution, toasts and two location dialogs. It also passes
 * the activity's result callbacks back to the use case. The init block starts a loop on the
 * activity's lifecycle scope that handles one event at a time. Request code 101 is shared by the
 * settings screen and the permission prompt, so both return paths report to the use case; 102
 * marks the settings resolution. Results reach the use case only when the host activity forwards
 * its onActivityResult and onRequestPermissionsResult calls here.
 */
package com.welsavel.android.apps.location_presentation.ui

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import android.widget.Toast

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.coroutineScope

import com.welsavel.android.apps.location_domain.LocationEvent
import com.welsavel.android.apps.location_domain.SetLocationUseCase
import com.welsavel.android.apps.news.R
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationSettingsStatusCodes

import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class UiLocationHandlerImpl(
    private val setLocationUseCase: SetLocationUseCase,
    private val activity: FragmentActivity
) : UiLocationHandler {

    /**
     * This is the activity's own fragment manager, not the child manager of any fragment. Both
     * dialogs are shown through it.
     */
    private val childFragmentManager = activity.supportFragmentManager

    /**
     * Keeping the instance between calls makes repeated show requests reuse one dialog instead of
     * stacking new ones. Null means the dialog was never created or was cancelled.
     */
    private var zipCodeInputDialog: ZipCodeDialog? = null
    private var setLocationDialog: SetLocationDialog? = null

    init {
        activity.lifecycle.coroutineScope.launch {
            // receive suspends until the next event arrives. The loop stops when the lifecycle
            // scope is cancelled at destroy.
            while (isActive) {
                when (val event = setLocationUseCase.events.receive()) {
                    LocationEvent.ShowAppPermissionsSettings -> {
                        val intent =
                            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                        // The package URI opens the settings screen on this app's own detail page.
                        intent.data = Uri.fromParts("package", activity.packageName, null)

                        // 101: same request code as the permission request
                        activity.startActivityForResult(
                            intent,
                            101
                        )
                    }
                    LocationEvent.ShowPermissionRequest -> {
                        activity.requestPermissions(
                            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                            101
                        )
                    }
                    LocationEvent.ShowZipCodeDialog -> {
                        showLocationDialog()
                    }
                    LocationEvent.ShowZipCodeError -> {
                        Toast.makeText(
                            activity,
                            R.string.location_invalid_zip_code,
                            Toast.LENGTH_SHORT
                        )
                            .show()
                    }
                    LocationEvent.CancelZipCodeDialog -> {
                        // The dialog is dismissed only if visible, but the field is cleared in
                        // every case. That way the next ShowZipCodeDialog builds a fresh dialog.
                        if (setLocationDialog?.isVisible == true)
                            setLocationDialog?.dismiss()
                        setLocationDialog = null

                        if (zipCodeInputDialog?.isVisible == true)
                            zipCodeInputDialog?.dismiss()
                        zipCodeInputDialog = null
                    }
                    is LocationEvent.LocationError -> {
                        val e = event.exception
                        // Only a resolvable settings failure with RESOLUTION_REQUIRED is acted on.
                        // Any other exception is not handled here.
                        if (e is ResolvableApiException &&
                            e.statusCode == LocationSettingsStatusCodes.RESOLUTION_REQUIRED
                        ) {
                            // 102: request code for turning on location
                            activity.startIntentSenderForResult(
                                e.status.resolution!!.intentSender,
                                102,
                                null,
                                0,
                                0,
                                0,
                                null
                            )
                        }
                    }
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int) {
        when (requestCode) {
            // Here 101 can only come from the app settings screen. resultCode is not checked, so
            // the grant call is made whatever that screen returns.
            101 -> {
                setLocationUseCase.onLocationPermissionGranted()
            }
            102 -> {
                // For the location settings resolution, only RESULT_OK reports a grant. A
                // cancelled resolution reports nothing.
                if (resultCode == Activity.RESULT_OK) {
                    setLocationUseCase.onLocationPermissionGranted()
                }
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        when (requestCode) {
            101 -> {
                // Only the first entry is inspected, matching the one-element array requested
                // above. An empty permissions array is ignored.
                if (permissions.isNotEmpty() &&
                    Manifest.permission.ACCESS_FINE_LOCATION == permissions[0]
                ) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        setLocationUseCase.onLocationPermissionGranted()
                    } else {
                        // After a denial, a false rationale result leads to neverAskAgain. A
                        // denial where a rationale may still be shown reports nothing.
                        if (!activity.shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)
                        ) {
                            setLocationUseCase.neverAskAgain()
                        }
                    }
                }
            }
        }
    }

    override fun showLocationDialog() {
        // The resource flag picks the flow. When true, the set-location dialog comes first; when
        // false, the flow goes straight to zip code entry.
        val showLocationPermissionPrompt =
            activity.resources.getBoolean(R.bool.show_location_permission_prompt)
        if (showLocationPermissionPrompt) {
            if (setLocationDialog == null) {
                // The constructor flag is true for any stored location type other than
                // "location_gps".
                setLocationDialog = SetLocationDialog(
                    setLocationUseCase.getLocationType() != "location_gps"
                )
                setLocationDialog?.clicksListener =
                    object : SetLocationDialog.SetLocationDialogOnClicksListener {
                        override fun onAutomaticDetection() {
                            setLocationUseCase.detectLocation()
                        }

                        // The set-location dialog is closed and nulled before zip entry opens.
                        // This keeps only one bottom sheet up and makes a later showLocationDialog
                        // build a new one.
                        override fun onSetByZipCode() {
                            if (setLocationDialog?.isVisible == true)
                                setLocationDialog?.dismiss()
                            setLocationDialog = null
                            showZipCodeDialog()
                        }
                    }
            }
            // The isAdded check prevents showing a fragment that is already added, which
            // FragmentManager rejects with an exception.
            if (setLocationDialog?.isAdded == false) {
                setLocationDialog?.show(childFragmentManager, "SetLocationDialog")
            }
        } else {
            showZipCodeDialog()
        }
    }

    fun showZipCodeDialog() {
        if (zipCodeInputDialog == null) {
            // The listener captures this local dialog, so onZipCodeEntered still refers to this
            // instance after the field is cleared.
            val dialog = ZipCodeDialog()
            dialog.clicksListener =
                object : ZipCodeDialog.ZipCodeDialogOnClicksListener {
                    override fun onAutomaticDetection() {
                        setLocationUseCase.detectLocation()
                    }

                    override fun onZipCodeEntered(zipCode: String) {
                        // onZipCodeEnter runs in a coroutine tied to the dialog's host activity.
                        // If the dialog is detached, activity is null and the entry is dropped.
                        dialog.activity?.lifecycle?.coroutineScope?.launch {
                            setLocationUseCase.onZipCodeEnter(zipCode)
                        }
                    }
                }
            zipCodeInputDialog = dialog
        }
        if (zipCodeInputDialog?.isAdded == false) {
            zipCodeInputDialog?.show(childFragmentManager, "ZipCodeDialog")
        }
    }
}
