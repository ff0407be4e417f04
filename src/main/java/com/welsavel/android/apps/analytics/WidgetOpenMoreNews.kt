package com.welsavel.android.apps.analytics

/**
 * An analytics event with a constant name and no constructor arguments, so all its instances are
 * alike.
 */
class WidgetOpenMoreNews : AnalyticsEvent("widget_open_more_news")
