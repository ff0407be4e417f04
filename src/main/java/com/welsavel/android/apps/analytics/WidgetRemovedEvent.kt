package com.welsavel.android.apps.analytics

class WidgetRemovedEvent : WidgetEvent("Example Carrier", "widget_removed")
