/*
 * Single-method contract for sending an AnalyticsEvent to analytics.
 */
package com.welsavel.android.apps.analytics

interface AnalyticsManager {
    fun fireEvent(event: AnalyticsEvent)
}
