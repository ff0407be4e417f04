/*
 * Turns location permission, settings and zip code actions into LocationEvent values for the UI,
 * and leaves the actual location work to LocationRepository. Every public action ends in
 * fireEvent, which sends on a conflated channel from a scope tied to the interactor's own Job. A
 * loop started at construction forwards repository retrieval errors into the same channel. Because
 * the channel is conflated, an event nobody has received yet is replaced by the next one.
 */
package com.welsavel.android.apps.location_domain

import com.welsavel.android.apps.common_domain.domain.Either
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SetLocationInteractor(
    private val locationRepository: LocationRepository,
    private val defaultDispatcher: CoroutineDispatcher
) : SetLocationUseCase {

    private val job = Job()
    /**
     * The error loop and every event send run in this scope, so all of them stop together if the
     * private Job is cancelled.
     */
    private val coroutineScope = CoroutineScope(job + defaultDispatcher)

    private val _events = Channel<LocationEvent>(Channel.CONFLATED)
    override val events: ReceiveChannel<LocationEvent> = _events

    init {
        // Forward location retrieval errors from the repository as events
        coroutineScope.launch {
            while (isActive) {
                // receive suspends until the repository reports an error, and the loop then wraps
                // it in LocationError and waits again while the scope stays active.
                locationRepository.locationRetrieveError.receive().let {
                    fireEvent(LocationEvent.LocationError(it))
                }
            }
        }
    }

    override fun neverAskAgain() {
        locationRepository.neverAskAgainLocationPermission()
    }

    override fun detectLocation() {
        // Checks run in this order: a granted permission refreshes the location, otherwise
        // a saved never-ask-again choice opens the settings screen, otherwise a permission request
        // is shown.
        when {
            locationRepository.hasLocationPermission() -> {
                locationRepository.refreshLocation()
                fireEvent(LocationEvent.CancelZipCodeDialog)
            }
            locationRepository.hasUserSetNeverAskAgainForLocation() -> {
                fireEvent(LocationEvent.ShowAppPermissionsSettings)
            }
            else -> {
                fireEvent(LocationEvent.ShowPermissionRequest)
            }
        }
    }

    override fun onLocationPermissionGranted() {
        locationRepository.refreshLocation()
        fireEvent(LocationEvent.CancelZipCodeDialog)
    }

    override suspend fun onZipCodeEnter(code: String) {
        // A blank code such as "  " skips the repository and reports ShowZipCodeError. Otherwise
        // the untrimmed code goes to setZipCode, where Right closes the dialog and any other
        // result reports the error.
        if (code.trim().isNotEmpty()) {
            withContext(defaultDispatcher) {
                locationRepository.setZipCode(code).let {
                    if (it is Either.Right) {
                        fireEvent(LocationEvent.CancelZipCodeDialog)
                    } else {
                        fireEvent(LocationEvent.ShowZipCodeError)
                    }
                }
            }
        } else {
            fireEvent(LocationEvent.ShowZipCodeError)
        }
    }

    override fun enterZipCode() {
        fireEvent(LocationEvent.ShowZipCodeDialog)
    }

    override fun getLocationType() =
        locationRepository.locationType

    private fun fireEvent(event: LocationEvent) {
        // Each event gets its own coroutine, so callers never suspend on send.
        coroutineScope.launch { _events.send(event) }
    }

}
