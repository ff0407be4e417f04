/*
 * Post-fetch step for the news widget: it records when content was fetched and redraws the widgets
 * in map.
 */
package com.welsavel.android.apps.widget_presentation

import android.content.Context
import android.widget.RemoteViews

/**
 * The fetch handlers' form of the step NewsPopWidgetProvider.fetchContentFromServer runs after a
 * fetch: the content fetch time is saved first, so the update period starts again, then every
 * widget in map is redrawn from the stored content.
 */
fun updateContentAndSaveFetchTime(
    provider: NewsPopWidgetProvider,
    context: Context,
    map: Map<Int, RemoteViews>,
) {
    // The time is read when this step runs, after the fetch has finished, not when the fetch
    // began.
    provider.fetchTimeStorage.saveFetchContentTime(System.currentTimeMillis())
    provider.updateWidgetsContent(context, map)
}
