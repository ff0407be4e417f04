/*
 * Reads whether the user can see this app's notifications and sends an analytics event only when
 * that state differs from the last stored one. The stored value starts as true, so a first check
 * that finds notifications disabled reports NotificationsDisabled, and a first check that finds
 * them enabled reports nothing.
 */
package com.welsavel.android.apps.news.notifications

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.SharedPreferences
import android.os.Build

import androidx.core.app.NotificationManagerCompat
import androidx.core.content.edit

import com.welsavel.android.apps.analytics.AnalyticsEvent
import com.welsavel.android.apps.analytics.AnalyticsManager
import com.welsavel.android.apps.analytics.NotificationsDisabled
import com.welsavel.android.apps.analytics.NotificationsEnabled

import timber.log.Timber

class NotificationsStatusChecker(
    private val context: Application,
    private val analyticsManager: AnalyticsManager,
    private val preferences: SharedPreferences
) : NotificationStatusReporter {

    override fun checkNotificationsStatus() {
        // From API 26 on, notifications count as enabled only if the app is allowed and no channel
        // has importance NONE.
        val status = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            notificationManager.areNotificationsEnabled() && notificationManager.notificationChannels.none { it.importance == NotificationManager.IMPORTANCE_NONE}
        } else {
            NotificationManagerCompat.from(context).areNotificationsEnabled()
        }
        Timber.d("Notifications are enabled:$status")
        val oldStatus = preferences.getBoolean(KEY_NOTIFICATION_STATUS, true)
        // With no change in state, no event is sent and nothing is written.
        if (oldStatus != status) {
            val event: AnalyticsEvent = if (status) {
                NotificationsEnabled()
            } else {
                NotificationsDisabled()
            }
            analyticsManager.fireEvent(event)
            Timber.d("Notifications status has changed. Reporting a new one :${event.name}")
            // commit = false writes the new status in the background through apply.
            preferences.edit(commit = false) {
                putBoolean(KEY_NOTIFICATION_STATUS, status)
            }
        }
    }

    companion object {
        private const val KEY_NOTIFICATION_STATUS = "key_notification_status"
    }
}
