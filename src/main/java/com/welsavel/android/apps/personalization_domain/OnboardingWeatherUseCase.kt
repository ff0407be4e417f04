/*
 * Offers the state as a Flow property, so the onboarding screen collects each new
 * OnboardingWeatherState as it arrives.
 */
package com.welsavel.android.apps.personalization_domain

import com.welsavel.android.apps.personalization_domain.entity.OnboardingWeatherState
import kotlinx.coroutines.flow.Flow

/**
 * The weather preview shown during onboarding, with the way the location was obtained.
 */
interface OnboardingWeatherUseCase {
    val resultStream: Flow<OnboardingWeatherState>
}
