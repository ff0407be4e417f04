/*
 * A check with no result, so callers can trigger it without knowing how the status is read.
 */
package com.welsavel.android.apps.news.notifications

/**
 * Reports to analytics when the user turns the app's notifications on or off.
 */
interface NotificationStatusReporter {
    fun checkNotificationsStatus()
}
