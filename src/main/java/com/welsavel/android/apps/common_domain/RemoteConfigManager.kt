package com.welsavel.android.apps.common_domain

import com.welsavel.android.apps.common_domain.domain.ProviderText

interface RemoteConfigManager {

    /**
     * Every callback is optional and defaults to null; a trailing lambda is the news reschedule,
     * and a refresh interval is compared and saved only when its callback is given.
     */
    fun fetchRemoteConfig(
            onSuccess: (() -> Unit)? = null,
            onFailure: (() -> Unit)? = null,
            onAppsRefresh: (() -> Unit)? = null,
            onNewsRefresh: (() -> Unit)? = null,
    )

    /**
     * onSuccess runs only when the fetch changed the config hash of the app locale; onComplete
     * runs last, after success and failure alike, and defaults to a no-op lambda.
     */
    fun fetchRemoteConfigNew(
        onComplete: () -> Unit = {},
        onSuccess: () -> Unit,
        onFailure: () -> Unit,
    )

    fun getInterval(type: IntervalType): Long
    fun isWeatherEnabled(): Boolean

    fun getNewsPopAdRefreshDuration(): Long

    val newsWidgetContentRotationInterval: Long

    fun getAttWidgetContentRotationInterval(): Long

    fun getAttWidgetTextColor(): String

    fun getAttWidgetBackgroundColor(): String

    fun getProvidersWhichOpenInCustomTabs(): List<String>

    fun getProvidersTexts(): List<ProviderText>

    val notificationStacked: Boolean

    fun getIgnitePackages(): List<String>

    fun isMultiSponsoredBlocks(): Boolean
}
