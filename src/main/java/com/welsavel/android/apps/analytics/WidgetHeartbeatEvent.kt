/*
 * Widget event widget_heartbeat whose type comes from the caller instead of a constant.
 */
package com.welsavel.android.apps.analytics

class WidgetHeartbeatEvent(type: String) : WidgetEvent(type, "widget_heartbeat")
