/*
 * Suspending contract that returns an analytics id, which may be null.
 */
package com.welsavel.android.apps.analytics

interface AnalyticsIdProvider {
    suspend fun getAnalyticsId(): String?
}
