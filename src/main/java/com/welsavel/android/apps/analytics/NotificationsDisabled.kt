/*
 * A fixed-name analytics event whose constructor takes nothing, so all its instances are alike.
 */
package com.welsavel.android.apps.analytics

class NotificationsDisabled : AnalyticsEvent("notifications_disabled")
