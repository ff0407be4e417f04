/*
 * Adapts SetLocationUseCase to LocationAwareViewModel: both overridden actions forward straight to
 * the use case, and Kotlin's `by` delegates every LocationEvents member to it.
 */
package com.welsavel.android.apps.location_presentation.ui

import com.welsavel.android.apps.location_domain.LocationEvents
import com.welsavel.android.apps.location_domain.SetLocationUseCase

class LocationAwareVm(
    val setLocationUseCase: SetLocationUseCase
) : LocationAwareViewModel, LocationEvents by setLocationUseCase {

    override fun detectLocation() {
        setLocationUseCase.detectLocation()
    }

    override fun enterZipCode() {
        setLocationUseCase.enterZipCode()
    }
}
