package com.welsavel.android.apps.common_domain

import com.welsavel.android.apps.common_domain.domain.ProviderText

interface RemoteConfigManager {

    /**
     * Every callback is optional and defaults to null; onSkipped exists only in this variant.
     */
    fun fetchRemoteConfig(
            onSuccess: (() -> Unit)? = null,
            onError: (() -> Unit)? = null,
            onSkipped: (() -> Unit)? = null,
            onComplete: (() -> Unit)? = null,
    )

    /**
     * onSuccess and onError are required here; onComplete defaults to a no-op lambda.
     */
    fun fetchRemoteConfigNew(
        onSuccess: () -> Unit,
        onError: () -> Unit,
        onComplete: () -> Unit = {},
    )

    fun getInterval(type: IntervalType): Long
    fun isWeatherEnabled(): Boolean

    fun getNewsPopAdRefreshDuration(): Long

    fun getNewsWidgetContentRotationInterval(): Long

    fun getAttWidgetContentRotationInterval(): Long

    fun getAttWidgetTextColor(): String

    fun getAttWidgetBackgroundColor(): String

    fun getProvidersWhichOpenInCustomTabs(): List<String>

    fun getProvidersTexts(): List<ProviderText>

    fun getNotificationStacked(): Boolean

    fun getIgnitePackages(): List<String>

    fun isMultiSponsoredBlocks(): Boolean
}
