/*
 * Two shared string constants for analytics values, so every caller sends the same spelling.
 */
package com.welsavel.android.apps.analytics

/**
 * Values the home screen reports with a story page view opened in a custom tab.
 */
object AnalyticsConstants {
    const val PV_MEDIA_TYPE_ARTICLE = "article"
    const val PV_PAGE_VIEW = "page_view"
}
