/*
 * Supplies the settings menu with its dependencies and the state of the personalization item. On
 * creation it launches a coroutine that chooses the item's label from whether onboarding was
 * already shown and its visibility from config availability. It then posts the result to the
 * LiveData the fragment observes.
 */
package com.welsavel.android.apps.settings.presentation.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.welsavel.android.apps.analytics.AnalyticsManager
import com.welsavel.android.apps.common_android.presentation.FlowRouter
import com.welsavel.android.apps.common_android.presentation.ResourceResolver
import com.welsavel.android.apps.common_domain.settings.OnBoardingSettings
import com.welsavel.android.apps.news.R
import com.welsavel.android.apps.settings.domain.ConfigAvailabilityUseCase

import kotlinx.coroutines.launch

/**
 * SettingsMainFragment reads the public dependencies directly for routing, analytics and the
 * version label.
 */
internal class SettingsMainViewModel(
    val analyticsManager: AnalyticsManager,
    val configAvailabilityChecker: ConfigAvailabilityUseCase,
    private val onBoardingSettings: OnBoardingSettings,
    val resourceResolver: ResourceResolver,
    val flowRouter: FlowRouter,
    val versionName: String,
    val versionCode: String
) : ViewModel() {
    private val _isPersonalizationAvailable: MutableLiveData<PersonalizationState> =
        MutableLiveData<PersonalizationState>().apply {
            // Starts empty and hidden, so the onboarding item stays hidden until the coroutine
            // posts its result.
            value = PersonalizationState(text = "", isVisible = false)
        }
    val isPersonalizationAvailable: LiveData<PersonalizationState> = _isPersonalizationAvailable

    init {
        setupPersonalizationLiveData()
    }

    private fun setupPersonalizationLiveData() {
        // Runs in viewModelScope, so it is cancelled when the view model is cleared; postValue
        // hands the value to observers on the main thread.
        viewModelScope.launch {
            _isPersonalizationAvailable.postValue(
                PersonalizationState(
                    text = resourceResolver.getString(
                        if (onBoardingSettings.wasOnBoardingShown()) {
                            R.string.personalize_newshub
                        } else {
                            R.string.onboarding_start_personalizing
                        }
                    ),
                    isVisible = configAvailabilityChecker.isConfigAvailable()
                )
            )
        }
    }
}
