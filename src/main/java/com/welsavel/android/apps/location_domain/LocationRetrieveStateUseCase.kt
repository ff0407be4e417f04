/*
 * Exposes the state as a Flow property, so screens collect its updates instead of reading one
 * value.
 */
package com.welsavel.android.apps.location_domain

import kotlinx.coroutines.flow.Flow

/**
 * Whether the user has given a location yet, and how, for the onboarding screens.
 */
interface LocationRetrieveStateUseCase {
    val hasUserLocation: Flow<LocationRetrieveState>
}
