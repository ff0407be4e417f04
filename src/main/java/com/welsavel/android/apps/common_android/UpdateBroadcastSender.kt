/*
 * Broadcasts an app widget update to every placed instance of the widget class named by className,
 * with optional extras.
 */
package com.welsavel.android.apps.common_android

import android.app.Application
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import java.io.Serializable

class UpdateBroadcastSender(
    private val appContext: Application
) {
    fun sendUpdateBroadcast(
        className: String,
        widgetPart: String? = null,
        extras: Map<String, Serializable>? = null

    ) {
        // Class.forName throws when no class has that name, so callers must pass a fully
        // qualified, loadable widget class name.
        val clazz = Class.forName(className)

        val widgetManager = AppWidgetManager.getInstance(appContext)
        val allWidgetIds = widgetManager
            .getAppWidgetIds(ComponentName(appContext, clazz))
        // When no instance of that widget is placed, nothing is sent.
        if (allWidgetIds.isNotEmpty()) {
            val intent = Intent(appContext, clazz)
            intent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, allWidgetIds)
            widgetPart?.let { intent.putExtra("widget_part", it) }
            // Values are Serializable, so each one goes through the Serializable putExtra overload
            // under its map key.
            extras?.forEach { intent.putExtra(it.key, it.value) }
            appContext.sendBroadcast(intent)
        }
    }
}
