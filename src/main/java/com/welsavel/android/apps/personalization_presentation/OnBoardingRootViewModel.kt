/*
 * Holds the button labels shared by the onboarding screens and watches location updates for the
 * flow router. The LiveData starts with back and next labels, and after that handler changes it,
 * since handler receives the LiveData on each call.
 */
package com.welsavel.android.apps.personalization_presentation

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.welsavel.android.apps.common_android.presentation.FlowRouter
import com.welsavel.android.apps.common_domain.settings.GlobalState
import com.welsavel.android.apps.location_domain.LocationData
import com.welsavel.android.apps.location_domain.LocationRepository
import com.welsavel.android.apps.news.R
import com.welsavel.android.apps.personalization_domain.SelectedCategoriesRepository

import kotlin.Pair

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class OnBoardingRootViewModel(
    val selectedCategoriesRepository: SelectedCategoriesRepository,
    val locationRepository: LocationRepository,
    val handler: OnBoardingFlowRouter,
    logTag: String,
    router: FlowRouter,
    val globalState: GlobalState
) : ViewModel() {

    val buttonsState = MutableLiveData<Pair<ButtonState, ButtonState>>()

    init {
        buttonsState.value = ButtonState(R.string.back) to ButtonState(R.string.next)

        // Collects for the life of viewModelScope. When a known location arrives while handler is
        // on RetrieveLocation, onLocationRetrieved is called, so a location that comes in after
        // that screen is shown advances the flow without a tap.
        viewModelScope.launch {
            locationRepository.locationUpdate.collect { data ->
                if (data != LocationData.Unknown &&
                    handler.currentScreen == PersonalizationScreens.OnBoarding.RetrieveLocation) {
                    handler.onLocationRetrieved(handler.router, buttonsState)
                }
            }
        }
    }

    var openedFromSettings = false

}
