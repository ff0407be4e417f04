/*
 * Builds the event name from the item, so "theme" gives settings_theme.
 */
package com.welsavel.android.apps.analytics

class SettingsItemClick(item: String) : AnalyticsEvent("settings_$item")
