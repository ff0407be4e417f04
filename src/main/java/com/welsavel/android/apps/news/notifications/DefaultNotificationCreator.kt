/*
 * Builds NotificationCompat builders for incoming pushes from three kinds of input: a domain
 * article, a legacy data map with plain "title"/"body"/"image" keys, and a Firebase notification
 * payload. Each public entry point converts its input into one internal map keyed by
 * "notification_title", "notification_body" and "notification_image", then hands it to the private
 * createNotification. That method applies the shared styling and grouping and, when an image key
 * is present, downloads the bitmap on the IO dispatcher. getSummaryNotification builds the group
 * summary that the stacked notifications share through GROUP_KEY.
 */
package com.welsavel.android.apps.news.notifications

import android.app.Notification
import android.content.Context
import android.graphics.Bitmap
import android.os.Build

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

import com.welsavel.android.apps.common_android.utils.downloadImage
import com.welsavel.android.apps.common_domain.DispatcherProvider
import com.welsavel.android.apps.common_domain.RemoteConfigManager
import com.welsavel.android.apps.news.R
import com.welsavel.android.apps.news_domain.entity.NotificationArticle
import com.google.firebase.messaging.RemoteMessage

import kotlinx.coroutines.withContext

class DefaultNotificationCreator(
    private val context: Context,
    dispatcherProvider: DispatcherProvider,
    private val remoteConfigManager: RemoteConfigManager
) : NotificationCreator {

    /**
     * IO dispatcher used only to move the image download off the caller's thread.
     */
    private val dispatcher = dispatcherProvider.io()

    /**
     * The same channel is used for item notifications and for the summary, so both follow that
     * channel's user settings.
     */
    private val channelId = context.getString(R.string.default_notification_channel_id)

    /**
     * All three keys are always put in the map, so every article goes through the image download
     * step.
     */
    override suspend fun createNotification(article: NotificationArticle): NotificationCompat.Builder? {
        return createNotification(
            mapOf(
                "notification_title" to article.title,
                "notification_body" to article.abstract,
                "notification_image" to article.image,
            )
        )
    }

    override suspend fun createOldNotification(data: Map<String, String>): NotificationCompat.Builder? {
        // Legacy payloads without both a title and a body produce no notification.
        if (!data.containsKey("body") || !data.containsKey("title")) {
            return null
        }

        // Renames legacy keys to the internal ones, e.g. {"title":"A","body":"B"} becomes
        // {"notification_title":"A","notification_body":"B"}; an absent "image" key leaves the
        // result text-only.
        val message = buildMap<String, String> {
            data["title"]?.let {
                put("notification_title", it)
            }
            data["body"]?.let {
                put("notification_body", it)
            }
            data["image"]?.let {
                put("notification_image", it)
            }
        }

        return createNotification(message)
    }

    override fun getSummaryNotification(context: Context): Notification {
        val builder = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(R.drawable.ic_notification)
            .setColor(ContextCompat.getColor(context, R.color.primary_blue))
            .setGroup(GROUP_KEY)
            .also {
                // Marks this notification as the summary of GROUP_KEY, so the system shows it
                // above the grouped item notifications.
                it.setGroupSummary(true)
            }
            .setAutoCancel(true).apply {
                // Only on API 24 and below does the summary get the app name as its title.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N) {
                    setContentTitle(context.getString(R.string.app_name))
                }
            }
        // A blank subtext resource is skipped, so no empty subtext line appears.
        context.getString(R.string.notification_subtext).also {
            if (it.isNotBlank()) {
                builder.setSubText(it)
            }
        }

        return builder.build()
    }

    private suspend fun createNotification(data: Map<String, String>): NotificationCompat.Builder? {
        // Every public path passes through this check, so a missing title or body always yields
        // null.
        if (!data.containsKey("notification_body") || !data.containsKey("notification_title")) {
            return null
        }

        val title = data.getValue("notification_title")
        val body = data.getValue("notification_body")

        // With notificationStacked on, every item joins GROUP_KEY under the summary; otherwise the
        // current time in milliseconds becomes the group, so each item stands alone.
        val builder = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(R.drawable.ic_notification)
            .setColor(ContextCompat.getColor(context, R.color.primary_blue))
            .setAutoCancel(true)
            .setShowWhen(true)
            .setSilent(true)
            .setContentTitle(title)
            .setGroup(if (remoteConfigManager.notificationStacked) GROUP_KEY else System.currentTimeMillis().toString())
            .setContentText(body)

        context.getString(R.string.notification_subtext).also {
            if (it.isNotBlank()) {
                builder.setSubText(it)
            }
        }

        // No image key returns the finished text-only builder without any download.
        val image = data["notification_image"] ?: return builder

        val imageBitmap: Bitmap? = withContext(dispatcher) {
            downloadImage(context, image, 10)
        }

        // If the download returns null, the notification is still posted, as text only.
        if (imageBitmap != null) {
            // bigLargeIcon(null) hides the large icon when the picture is expanded; the cast
            // selects the Bitmap overload.
            builder.setLargeIcon(imageBitmap).setStyle(
                NotificationCompat.BigPictureStyle()
                    .bigPicture(imageBitmap).bigLargeIcon(null as Bitmap?)
            )
        }

        return builder
    }

    override suspend fun createNotification(notification: RemoteMessage.Notification?): NotificationCompat.Builder? {
        if (notification == null) {
            return null
        }
        val title = notification.title
        val body = notification.body
        // A null or empty title or body gives no notification, matching the key check in the
        // private builder.
        if (title.isNullOrEmpty() || body.isNullOrEmpty()) {
            return null
        }
        val image: String? = notification.imageUrl?.toString()

        return createNotification(buildMap {
            put("notification_title", title)
            put("notification_body", body)
            if (image != null) {
                put("notification_image", image)
            }
        })
    }

    companion object {
        private const val GROUP_KEY = "com.welsavel.android.apps.news"
    }
}
