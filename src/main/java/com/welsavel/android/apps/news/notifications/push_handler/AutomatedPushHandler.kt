/*
 * Turns a push into deferred background work instead of showing anything right away. It puts the
 * handler's push type and a clock-based notification id into WorkManager input data, then enqueues
 * a one-time AutomatedPushWorker. The message's own payload is not read.
 */
package com.welsavel.android.apps.news.notifications.push_handler

import android.content.Context
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.welsavel.android.apps.news.worker.AutomatedPushWorker
import com.google.firebase.messaging.RemoteMessage
import java.util.concurrent.TimeUnit
import kotlin.random.Random

internal class AutomatedPushHandler(private val type: String) : PushMessageHandler {

    override suspend fun handle(context: Context, remoteMessage: RemoteMessage) {
        val pushType = type
        val notificationId = getNotificationId()

        // WorkManager holds the work until the device is on a non-roaming network and storage is
        // not low.
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.NOT_ROAMING)
            .setRequiresStorageNotLow(true)
            .build()
        val data: Data = Data.Builder()
            .putString("key_push_type", pushType)
            .putInt("key_notification_id", notificationId)
            .build()
        // nextLong(3600) yields 0 to 3599 seconds, so the work starts at most just under an hour
        // after it is enqueued, or later if the constraints are unmet.
        val request = OneTimeWorkRequest.Builder(AutomatedPushWorker::class.java)
            .setConstraints(constraints)
            // A random delay of up to an hour, so the devices that got the same push do not all
            // ask the server at once.
            .setInitialDelay(Random.nextLong(TimeUnit.HOURS.toSeconds(1)), TimeUnit.SECONDS)
            .setInputData(data)
            .build()

        WorkManager.getInstance(context).enqueue(request)
    }

}
