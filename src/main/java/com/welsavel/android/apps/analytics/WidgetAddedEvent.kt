/*
 * Widget event widget_added that sends a fixed type string as its only payload.
 */
package com.welsavel.android.apps.analytics

class WidgetAddedEvent : WidgetEvent("Example Carrier", "widget_added")
