/*
 * An analytics event with a constant name, built without arguments, so all instances report the
 * same thing.
 */
package com.welsavel.android.apps.analytics

class NotificationsEnabled : AnalyticsEvent("notifications_enabled")
