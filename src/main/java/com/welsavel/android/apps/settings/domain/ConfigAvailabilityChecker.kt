package com.welsavel.android.apps.settings.domain

import com.welsavel.android.apps.config.domain.AppConfigProvider
import kotlinx.coroutines.flow.Flow

internal class ConfigAvailabilityChecker(
    private val appConfigProvider: AppConfigProvider,
) : ConfigAvailabilityUseCase {
    /**
     * Returns the provider's flow unchanged, with no default or deduplication added.
     */
    override fun isConfigAvailable(): Flow<Boolean> = appConfigProvider.isConfigAvailable()
}
