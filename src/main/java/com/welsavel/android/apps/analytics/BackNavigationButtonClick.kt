/*
 * The screen becomes a suffix, e.g. back_button_header_home; null gives back_button_header.
 */
package com.welsavel.android.apps.analytics

internal class BackNavigationButtonClick(screen: String?) : AnalyticsEvent(
    screen?.let { scr -> "back_button_header_${scr}" } ?: "back_button_header"
)
