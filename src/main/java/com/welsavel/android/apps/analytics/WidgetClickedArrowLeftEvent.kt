package com.welsavel.android.apps.analytics

/**
 * A widget event made of the caller's type string and one fixed event name.
 */
class WidgetClickedArrowLeftEvent(type: String) : WidgetEvent(type, "widget_clicked_arrow_left")
