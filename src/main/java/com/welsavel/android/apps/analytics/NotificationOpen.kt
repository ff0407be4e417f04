/*
 * Analytics event named notification_open with no payload override of its own.
 */
package com.welsavel.android.apps.analytics

class NotificationOpen : AnalyticsEvent("notification_open")
