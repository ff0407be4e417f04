package com.welsavel.android.apps.settings.domain

import com.welsavel.android.apps.config.domain.AppConfigProvider

internal class ConfigAvailabilityChecker(
    private val appConfigProvider: AppConfigProvider,
) : ConfigAvailabilityUseCase {
    /**
     * Returns the provider's answer unchanged, read at the time of the call.
     */
    override fun isConfigAvailable(): Boolean = appConfigProvider.isConfigAvailable()
}
