/*
 * Turns the location retrieve state into button text for the location page, and forwards every
 * LocationAwareViewModel member to the injected delegate. Only UNKNOWN and DENIED states produce a
 * value; any other state is dropped, so observers keep the last text they received.
 */
package com.welsavel.android.apps.personalization_presentation.location

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData

import com.welsavel.android.apps.common_android.presentation.ResourceResolver
import com.welsavel.android.apps.location_domain.LocationRetrieveState
import com.welsavel.android.apps.location_domain.LocationRetrieveStateUseCase
import com.welsavel.android.apps.location_presentation.ui.LocationAwareViewModel
import com.welsavel.android.apps.news.R

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map

class RetrieveLocationViewModel(
    private val userLocationHandlerDelegate: LocationAwareViewModel,
    locationRetrieveStateUseCase: LocationRetrieveStateUseCase,
    private val resourceResolver: ResourceResolver,
    defaultDispatcher: CoroutineDispatcher
) : ViewModel(), LocationAwareViewModel by userLocationHandlerDelegate {

    /**
     * Example: states UNKNOWN, UNKNOWN, DENIED pass distinctUntilChanged as UNKNOWN, DENIED, and
     * each maps to the same enable-location string, so it is emitted twice; collection runs on
     * defaultDispatcher while the LiveData has active observers.
     */
    val enableButtonState = locationRetrieveStateUseCase.hasUserLocation
        .distinctUntilChanged()
        .filter {
            it == LocationRetrieveState.UNKNOWN || it == LocationRetrieveState.DENIED
        }
        .map {
            resourceResolver.getString(R.string.location_retrieve_enable_location)
        }
        .asLiveData(defaultDispatcher)
}
