/*
 * Handles next and previous arrow taps on the article widget. It flips the RemoteViews carried in
 * the intent and shifts the stored article order to match. onArrowClick picks the direction from
 * the action string and shifts the articles by the per-scroll count through
 * shiftContentElementsToPosition. It then tells the AppWidgetManager that the articlesLayout data
 * changed. Both methods have default bodies in the interface, so implementers get them without
 * overriding.
 */
package com.welsavel.android.apps.widget_presentation

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.widget.RemoteViews

import com.welsavel.android.apps.analytics.AnalyticsManager
import com.welsavel.android.apps.analytics.WidgetEvent
import com.welsavel.android.apps.news.R
import com.welsavel.android.apps.widget_domain.repository.WidgetRepository
import com.welsavel.android.apps.widget_presentation.utils.shiftElementsByPosition

import timber.log.Timber

interface ArrowsClickHandler {

    suspend fun onArrowClick(
        intent: Intent,
        appWidgetId: Int,
        manager: AppWidgetManager,
        analyticsManager: AnalyticsManager,
        arrowClickEvent: WidgetEvent,
        action: String,
        repository: WidgetRepository,
        numberOfArticlesPerScroll: Int,
        isOnFirstEnabledFire: Boolean
    ) {
        // The RemoteViews travel in the intent under "remote_views". If they are missing, the ?.
        // calls skip the flip, but the article shift and the notify still run.
        val newRemoteView = intent.getParcelableExtra<RemoteViews>("remote_views")
        Timber.tag("Widget")
            .d("Click $appWidgetId ${newRemoteView?.layoutId}")

        // Any action other than ACTION_NEXT is treated as previous and shifts by the negated
        // count, so 3 becomes -3.
        if (action == "com.welsavel.android.apps.news.ACTION_NEXT") {
            newRemoteView?.showNext(R.id.articlesLayout)

            shiftContentElementsToPosition(
                numberOfArticlesPerScroll,
                repository
            )
        } else {
            newRemoteView?.showPrevious(R.id.articlesLayout)

            shiftContentElementsToPosition(
                -numberOfArticlesPerScroll,
                repository
            )
        }
        // This runs after the database write, so a data reload for articlesLayout sees the shifted
        // order.
        manager.notifyAppWidgetViewDataChanged(appWidgetId, R.id.articlesLayout)

        // No analytics event is fired while isOnFirstEnabledFire is true.
        if (!isOnFirstEnabledFire) {
            analyticsManager.fireEvent(arrowClickEvent)
        }
    }

    /**
     * Reads all stored articles, shifts them by step with shiftElementsByPosition, and writes the
     * shifted list back through insertArticles.
     */
    suspend fun shiftContentElementsToPosition(
        step: Int,
        repository: WidgetRepository
    ) {
        val items = repository.getArticlesFromDbAsync()
        val shiftedItems = items.shiftElementsByPosition(step)
        repository.insertArticles(shiftedItems)
    }
}
