/*
 * Declares the call that fires a periodic heartbeat event for one widget.
 */
package com.welsavel.android.apps.widget_presentation.heartbeat

interface HeartbeatEventHandler {

    fun fireHeartbeatEvent(periodMillis: Long, widgetId: Int, widgetType: String)
}
