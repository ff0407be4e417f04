/*
 * Serves as the base AppWidgetProvider for the app's widgets. Subclasses provide widgetType, and
 * the lateinit collaborators are assigned from outside before the callbacks use them. The add and
 * remove callbacks fire an analytics event only when WidgetActionSettings has not yet recorded
 * that action for the widget type, then record it. The helpers list the widget IDs bound to the
 * concrete provider and fire one heartbeat event per widget.
 */
package com.welsavel.android.apps.widget_presentation

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context

import com.welsavel.android.apps.analytics.AnalyticsManager
import com.welsavel.android.apps.analytics.WidgetEvent
import com.welsavel.android.apps.common_domain.RemoteConfigManager
import com.welsavel.android.apps.common_domain.WidgetType
import com.welsavel.android.apps.common_domain.settings.WidgetActionSettings
import com.welsavel.android.apps.news.R
import com.welsavel.android.apps.widget_presentation.heartbeat.HeartbeatEventHandler

import timber.log.Timber

abstract class BaseWidgetProvider : AppWidgetProvider() {

    abstract val widgetType: WidgetType
    /**
     * Runtime class of the concrete provider, so the lookups below match that subclass rather than
     * the base class.
     */
    internal val clazz = this::class.java

    lateinit var analyticsManager: AnalyticsManager

    lateinit var remoteConfigManager: RemoteConfigManager

    lateinit var widgetActionSettings: WidgetActionSettings

    lateinit var heartbeatEventHandler: HeartbeatEventHandler

    lateinit var appWidgetManager: AppWidgetManager

    /**
     * Returns only the IDs of widget instances bound to this concrete provider component.
     */
    internal fun getAppWidgetIds(context: Context) = appWidgetManager.getAppWidgetIds(
        ComponentName(context, clazz)
    )

    /**
     * The heartbeat period is read from an integer resource in milliseconds and converted to Long.
     * It is passed unchanged to every widget's event, and an empty ID array fires nothing.
     */
    internal fun fireWidgetHeartbeatEvents(context: Context, appWidgetIds: IntArray) {

        val widgetEventPeriod = context.resources.getInteger(
            R.integer.heartbeat_event_period_millis
        ).toLong()

        appWidgetIds.forEach { widgetId ->
            heartbeatEventHandler.fireHeartbeatEvent(
                periodMillis = widgetEventPeriod,
                widgetId = widgetId, widgetType = widgetType.type
            )
        }
    }

    /**
     * Runs for each deletion, but the removed event is sent only while the settings report it has
     * not happened for this type; the deleted IDs themselves are not used.
     */
    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        if (widgetActionSettings.isActionHappened("widget_removed", widgetType).not()) {
            analyticsManager.fireEvent(
                WidgetEvent(
                    type = widgetType.type,
                    eventName = "widget_removed"
                )
            )
            // Recording after firing makes the check above fail from then on, so later deletions
            // send nothing.
            widgetActionSettings.saveWidgetActionStatus(
                newsId = "widget_removed",
                type = widgetType
            )
        }
    }

    /**
     * Android calls this when the first instance of this provider is placed.
     */
    override fun onEnabled(context: Context) {
        Timber.tag("Widget").d("onEnabled ${clazz.simpleName}")
        // The "widget added" event is reported only once per widget type
        if (widgetActionSettings.isActionHappened("widget_added", widgetType).not()) {
            analyticsManager.fireEvent(
                WidgetEvent(
                    type = widgetType.type,
                    eventName = "widget_added"
                )
            )
            widgetActionSettings.saveWidgetActionStatus(
                newsId = "widget_added",
                type = widgetType
            )
        }
    }

    /**
     * Android calls this when the last instance of this provider is removed; here it only logs.
     */
    override fun onDisabled(context: Context) {
        Timber.tag("Widget").d("onDisabled ${clazz.simpleName}")
    }
}
