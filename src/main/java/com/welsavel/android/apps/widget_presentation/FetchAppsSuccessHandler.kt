/*
 * Turns a successful app fetch into the list to show and clears the failure state: it resets the
 * retry count and records the fetch time before choosing a result. A non-empty response wins; an
 * empty one falls back to the database cache, then to the hardcoded apps.
 */
package com.welsavel.android.apps.widget_presentation

import android.content.Context

import com.welsavel.android.apps.widget_data.cacheImagesWithGlide
import com.welsavel.android.apps.widget_domain.entity.LocalWidgetApp
import com.welsavel.android.apps.widget_domain.hardcodedApps

class FetchAppsSuccessHandler(
    private val provider: NewsPopWidgetProvider,
    private val isRegularUpdate: Boolean,
    private val context: Context,
    private val appsNumber: Int,
    private val cachedAppsFromDB: List<LocalWidgetApp>
) : (List<LocalWidgetApp>) -> List<LocalWidgetApp> {

    override fun invoke(apps: List<LocalWidgetApp>): List<LocalWidgetApp> {
        with(provider) {
            retryStorage.resetRetryCount()
            fetchTimeStorage.saveFetchAppsTime()
        }

        val result = when {
            apps.isNotEmpty() -> {
                if (isRegularUpdate) {
                    // Only regular updates pre-cache images, and the whole unsorted response is
                    // cached, not just the entries kept.
                    cacheImagesWithGlide(context, apps)
                }

                // With positions 3, 1, 2 and appsNumber 2, the result holds the apps at positions
                // 1 and 2.
                apps.sortedBy { it.position }
                    .take(appsNumber)
            }

            cachedAppsFromDB.isEmpty() -> hardcodedApps

            else -> cachedAppsFromDB

        }

        return result
    }
}
