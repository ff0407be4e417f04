package com.welsavel.android.apps.settings.domain

import kotlinx.coroutines.flow.Flow

/**
 * Availability is a Flow, so callers observe it rather than query once.
 */
internal interface ConfigAvailabilityUseCase {
    fun isConfigAvailable(): Flow<Boolean>
}
