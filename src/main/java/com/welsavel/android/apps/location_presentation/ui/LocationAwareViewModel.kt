package com.welsavel.android.apps.location_presentation.ui

import com.welsavel.android.apps.location_domain.ActivateLocationUseCase

/**
 * What an onboarding view model offers its screen for setting the location: detectLocation and
 * enterZipCode. LocationAwareVm implements it, and the view models delegate to that.
 */
interface LocationAwareViewModel : ActivateLocationUseCase
