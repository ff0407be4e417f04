/*
 * Shows a notification that opens AppActivity on tap, for a message whose notification block
 * NotificationCreator turns into a builder; if it returns null, nothing is shown. Every data-map
 * entry is copied into the intent extras along with is_notification_intent. When stacking is on, a
 * summary under id 0 is posted first.
 */
package com.welsavel.android.apps.news.notifications.push_handler

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationManagerCompat
import com.welsavel.android.apps.common_domain.RemoteConfigManager
import com.welsavel.android.apps.news.AppActivity
import com.welsavel.android.apps.news.notifications.NotificationCreator
import com.google.firebase.messaging.RemoteMessage

internal class NewsPushHandler(
    private val notificationCreator: NotificationCreator,
    private val notificationManager: NotificationManagerCompat,
    private val remoteConfigManager: RemoteConfigManager
) : PushMessageHandler {

    override suspend fun handle(context: Context, remoteMessage: RemoteMessage) {
        val notificationBody = notificationCreator.createNotification(remoteMessage.notification)
        notificationBody?.let {
            val data = remoteMessage.data
            // This one id is used both as the PendingIntent request code and as the notification
            // id, so each notification gets its own pending intent unless two arrive in the same
            // second.
            val id = getNotificationId()
            val notify = Intent(context, AppActivity::class.java)
            notify.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP

            for (key in data.keys) {
                notify.putExtra(key, data[key])
            }
            notify.putExtra("is_notification_intent", true)
            it.setContentIntent(PendingIntent.getActivity(
                context, id, notify,
                PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
            ))

            if (remoteConfigManager.notificationStacked) {
                notificationManager.notify(0, notificationCreator.getSummaryNotification(context))
            }
            notificationManager.notify(id, it.build())
        }
    }
}
