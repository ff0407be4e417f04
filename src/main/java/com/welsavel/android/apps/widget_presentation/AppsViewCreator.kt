/*
 * Base class that holds the dependencies for building the apps part of a RemoteViews widget and
 * can switch that widget into an error state. createAppsErrorView hides the main widget view and
 * shows the apps error layout. When a widget id is given, it also makes the error layout clickable
 * with a refresh action aimed at the given provider class. It does not update the widget itself:
 * it changes and returns the same RemoteViews it receives.
 */
package com.welsavel.android.apps.widget_presentation

import android.content.Context
import android.view.View
import android.widget.RemoteViews

import com.welsavel.android.apps.common_domain.WidgetType
import com.welsavel.android.apps.news.R
import com.welsavel.android.apps.widget_domain.repository.StiWidgetRepository
import com.welsavel.android.apps.widget_domain.storage.RotationIndexesStorage

abstract class AppsViewCreator constructor(
    val context: Context,
    val repository: StiWidgetRepository,
    private val indexesStorage: RotationIndexesStorage,
    private val intentCreator: WidgetIntentCreator,
    private val maxNumberOfApps: Int,
    private val widgetType: WidgetType
) {

    internal fun createAppsErrorView(
        appWidgetId: Int?,
        remoteViews: RemoteViews,
        clazz: Class<out BaseWidgetProvider>
    ): RemoteViews {
        // The main view is hidden before the error layout is shown, so only the error layout stays
        // visible.
        remoteViews.setViewVisibility(R.id.widgetView, View.GONE)
        remoteViews.setViewVisibility(R.id.appsErrorLayout, View.VISIBLE)

        // With a null widget id, no click intent is attached here, so the error layout is shown
        // without a refresh action from this call.
        appWidgetId?.let { appWidgetId ->
            intentCreator.setOnClickPendingIntent(
                remoteViews,
                R.id.appsErrorLayout,
                appWidgetId,
                "com.welsavel.android.apps.widget_presentation.widget3rows_sti.ACTION_REFRESH_WIDGET_DATA",
                clazz = clazz
            )
        }

        return remoteViews
    }
}
