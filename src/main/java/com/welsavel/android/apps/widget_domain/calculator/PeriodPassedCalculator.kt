/*
 * Declares deciding, from the current time and the last fetch time, whether an update period has
 * elapsed.
 */
package com.welsavel.android.apps.widget_domain.calculator

interface PeriodPassedCalculator {
    fun isUpdatePeriodPassedSinceLastFetch(currentTime: Long , lastFetchTime: Long): Boolean
}
