/*
 * Declares a single entry point that sets up notifications and messaging.
 */
package com.welsavel.android.apps.common_domain

interface NotificationAndMessagingInitManager {
    fun initNotificationsAndMessaging()
}
