/*
 * Posts a notification whose tap opens the URI in the message's deep_link field through an
 * ACTION_VIEW intent; messages without that field are dropped. The notification is built from the
 * data map when the message has no notification block, and from that block otherwise. When remote
 * config turns stacking on, a summary notification goes out under id 0 before the message's own
 * one.
 */
package com.welsavel.android.apps.news.notifications.push_handler

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.welsavel.android.apps.common_domain.RemoteConfigManager
import com.welsavel.android.apps.news.notifications.NotificationCreator
import com.google.firebase.messaging.RemoteMessage

internal class DeepLinkPushHandler(
    private val notificationCreator: NotificationCreator,
    private val notificationManager: NotificationManagerCompat,
    private val remoteConfigManager: RemoteConfigManager
) : PushMessageHandler {

    override suspend fun handle(context: Context, remoteMessage: RemoteMessage) {
        val data = remoteMessage.data
        val link = data["deep_link"]
        if (link.isNullOrEmpty()) return

        val builder: NotificationCompat.Builder? = if (remoteMessage.notification == null) {
            notificationCreator.createOldNotification(data)
        } else {
            notificationCreator.createNotification(remoteMessage.notification)
        }
        // A null builder from NotificationCreator means nothing is posted.
        builder?.let {
            val intent = Intent(Intent.ACTION_VIEW)
                .setData(Uri.parse(link))
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .putExtra("is_notification_intent", true)
            // FLAG_ONE_SHOT lets the pending intent be sent only once, and FLAG_IMMUTABLE stops
            // whoever sends it from changing the intent.
            it.setContentIntent(PendingIntent.getActivity(
                context, 1111, intent,
                PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
            ))

            if (remoteConfigManager.notificationStacked) {
                notificationManager.notify(0, notificationCreator.getSummaryNotification(context))
            }
            // The id is the current time in seconds, so a second push within the same second
            // replaces the first notification.
            notificationManager.notify(getNotificationId(), it.build())
        }
    }
}
