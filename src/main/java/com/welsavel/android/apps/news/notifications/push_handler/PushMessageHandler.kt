/*
 * Contract for handling one FCM RemoteMessage, plus a shared clock-based notification id helper.
 */
package com.welsavel.android.apps.news.notifications.push_handler

import android.content.Context
import com.google.firebase.messaging.RemoteMessage
import java.util.concurrent.TimeUnit

interface PushMessageHandler {

    suspend fun handle(context: Context, remoteMessage: RemoteMessage)

    /**
     * Example: 1,700,000,000,123 ms converts to 1,700,000,000 seconds.
     */
    fun getNotificationId() = TimeUnit.SECONDS
        .convert(System.currentTimeMillis(), TimeUnit.MILLISECONDS).toInt()
}
