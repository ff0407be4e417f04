package com.welsavel.android.apps.settings.domain

/**
 * Whether the app config (with its categories) is available, queried once per call.
 */
internal interface ConfigAvailabilityUseCase {
    fun isConfigAvailable(): Boolean
}
