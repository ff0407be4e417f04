/*
 * Turns a failed app fetch into a list to show, and decides whether to queue another update
 * request through the provider. A network failure always reschedules. Any other failure
 * reschedules only while the retry count, read before it is incremented, is below 3. Both paths
 * record the fetch time and log the failure. The result is the cached database apps, or the
 * hardcoded apps when that cache is empty.
 */
package com.welsavel.android.apps.widget_presentation

import android.content.Context

import com.welsavel.android.apps.common_domain.domain.Failure
import com.welsavel.android.apps.widget_domain.entity.LocalWidgetApp
import com.welsavel.android.apps.widget_domain.hardcodedApps

import timber.log.Timber

class FetchAppsFailureHandler(
    private val provider: NewsPopWidgetProvider,
    private val context: Context,
    private val keyForExtra: String,
    private val cachedAppsFromDB: List<LocalWidgetApp>
) : (Failure) -> List<LocalWidgetApp> {
    override fun invoke(failure: Failure): List<LocalWidgetApp> {
        val message = "Error: " + when (failure) {
            Failure.NetworkConnection -> {
                with(provider) {
                    scheduleSendUpdateBroadcastWorkRequest(context, listOf(keyForExtra))
                }
                "Failure.NetworkConnection"
            }
            else -> {
                with(provider) {
                    // Other failures are retried only a limited number of times
                    val retryCount = retryStorage.getAndIncrementRetryCount()
                    // Counts 0, 1 and 2 reschedule, so at most three retries follow a run of
                    // non-network failures; FetchAppsSuccessHandler resets the count.
                    if (retryCount < 3) {
                        scheduleSendUpdateBroadcastWorkRequest(context, listOf(keyForExtra))
                    }
                }
                failure
            }
        }
        provider.fetchTimeStorage.saveFetchAppsTime()
        Timber.tag("Widget").d(message)
        return cachedAppsFromDB.ifEmpty { hardcodedApps }
    }
}
