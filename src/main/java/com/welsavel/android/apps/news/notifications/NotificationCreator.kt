/*
 * Contract for building push notification builders from a legacy data map, a Firebase notification
 * payload or a domain article, plus the group summary; each builder method returns null when it
 * cannot build one.
 */
package com.welsavel.android.apps.news.notifications

import android.app.Notification
import android.content.Context

import androidx.core.app.NotificationCompat

import com.welsavel.android.apps.news_domain.entity.NotificationArticle
import com.google.firebase.messaging.RemoteMessage

interface NotificationCreator {
    suspend fun createOldNotification(data: Map<String, String>): NotificationCompat.Builder?
    suspend fun createNotification(notification: RemoteMessage.Notification?): NotificationCompat.Builder?
    suspend fun createNotification(article: NotificationArticle): NotificationCompat.Builder?
    fun getSummaryNotification(context: Context): Notification
}
