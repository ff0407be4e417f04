/*
 * Stores and reads a refresh interval as a Long, keyed by its IntervalType.
 */
package com.welsavel.android.apps.common_domain.settings

import com.welsavel.android.apps.common_domain.IntervalType

interface RefreshIntervalSettings {
    fun saveRefreshInterval(
        interval: Long,
        intervalType: IntervalType,
    )

    fun getRefreshInterval(intervalType: IntervalType): Long
}
