/*
 * Contract for wiring click handling into widget RemoteViews: a list template for stories,
 * broadcast clicks sent back to a provider class, and activity launches for screen areas.
 */
package com.welsavel.android.apps.widget_presentation

import android.app.PendingIntent
import android.appwidget.AppWidgetProvider
import android.widget.RemoteViews
import com.welsavel.android.apps.common_domain.WidgetType

interface WidgetIntentCreator {
    fun setOpenStoryIntent(remoteViews: RemoteViews)
    /**
     * requestCode defaults to widgetId, so each widget instance gets its own PendingIntent and
     * does not share one.
     */
    fun setOnClickPendingIntent(
        remoteViews: RemoteViews,
        viewId: Int,
        widgetId: Int,
        action: String?,
        autoRotate: Boolean = false,
        requestCode: Int = widgetId,
        clazz: Class<out AppWidgetProvider>
    )

    fun getIntentWithActionAndWidgetId(
        remoteViews: RemoteViews,
        viewId: Int,
        widgetId: Int,
        action: String?,
        autoRotate: Boolean,
        requestCode: Int,
        clazz: Class<out AppWidgetProvider>
    ): PendingIntent

    fun setOpenScreenIntent(views: RemoteViews, viewId: Int, widgetType: WidgetType?)
}
