/*
 * Sorts a launch intent into one open-source number and fires a single AppOpen event with the
 * place that OpenFromPlaces returns for that number.
 */
package com.welsavel.android.apps.news

import android.content.Intent
import android.os.Bundle
import com.welsavel.android.apps.analytics.AnalyticsManager
import com.welsavel.android.apps.analytics.AppOpen
import com.welsavel.android.apps.analytics.OpenFromPlaces

/**
 * Reports where the app was opened from, read from the launch intent's extras and action.
 */
class AppOpenSourceResolver(private val analyticsManager: AnalyticsManager) {

    /**
     * Notification taps carry is_notification_intent (or a push_type), widget taps one of the
     * widget extras, and other VIEW links come from in-app messages; anything else is the icon.
     */
    fun resolve(intent: Intent?) {
        // A null intent, or one without extras, is read as empty extras, so it falls through to
        // the action check and then to 1.
        val extras = intent?.extras ?: Bundle.EMPTY
        // The branches are tested in order, so a notification intent that also holds a widget
        // extra still counts as 2.
        val openSource = when {
            extras.getBoolean("is_notification_intent") || extras.containsKey("push_type") -> 2
            extras.containsKey("extra_article") || extras.containsKey("tap_for_weather") ||
                extras.containsKey("more_news_click") -> 3
            intent?.action == Intent.ACTION_VIEW -> 5
            else -> 1
        }
        analyticsManager.fireEvent(AppOpen(OpenFromPlaces.getPlace(openSource)))
    }
}
