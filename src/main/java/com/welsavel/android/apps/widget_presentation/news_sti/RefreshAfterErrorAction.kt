/*
 * Waits a fixed 3000 ms, then reruns the cache-first load for the widget id read from the tap
 * intent, fetching only what the caches still lack.
 */
package com.welsavel.android.apps.widget_presentation.news_sti

import android.content.Context
import android.content.Intent

import com.welsavel.android.apps.widget_presentation.utils.getWidgetId

import kotlinx.coroutines.delay

class RefreshAfterErrorAction(
    private val provider: NewsStiWidgetProvider,
    private val context: Context,
    private val intent: Intent,
) {
    suspend fun run() {
        delay(3000)
        val widgetId = intent.getWidgetId()
        provider.performRequestsToGetAppsAndArticles(context, widgetId)
    }
}
