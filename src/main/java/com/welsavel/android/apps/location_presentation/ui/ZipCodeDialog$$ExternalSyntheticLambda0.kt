package com.welsavel.android.apps.location_presentation.ui

import android.view.View
import com.welsavel.android.apps.personalization_presentation.weather.OnboardingWeatherFragment

/**
 * A click listener the optimizer merged from several lambdas under this name; switchId picks the
 * lambda and target is what it captured. 1: the onboarding weather screen's "change location"
 * asks the location flow for a zip code.
 */
class `ZipCodeDialog$$ExternalSyntheticLambda0`(
    private val target: Any,
    private val switchId: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (switchId) {
            1 -> (target as OnboardingWeatherFragment).viewModel.enterZipCode()
        }
    }
}
