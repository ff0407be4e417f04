/*
 * Receives Firebase Cloud Messaging events, turning new tokens into a background upload job and
 * data messages into notifications. Before Firebase parses an incoming intent, handleIntent moves
 * two extras to temporary keys; convert puts them back before the message reaches a handler.
 * onCreate must run before either callback, because it fills the lateinit dependencies from the
 * application component. Both callbacks do their work in receiverScope on the default dispatcher,
 * so they return at once.
 */
package com.welsavel.android.apps.news.notifications

import android.content.Intent
import android.os.Bundle

import androidx.core.app.NotificationManagerCompat
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf

import com.welsavel.android.apps.analytics.AnalyticsIdProvider
import com.welsavel.android.apps.analytics.FirebaseAnalyticsIdProvider
import com.welsavel.android.apps.common_android.worker.FcmTokenUpdateWorker
import com.welsavel.android.apps.common_domain.RemoteConfigManager
import com.welsavel.android.apps.news.DTNewsApp
import com.welsavel.android.apps.news.notifications.push_handler.AutomatedPushHandler
import com.welsavel.android.apps.news.notifications.push_handler.DeepLinkPushHandler
import com.welsavel.android.apps.news.notifications.push_handler.NewsPushHandler
import com.welsavel.android.apps.news.notifications.push_handler.PushMessageHandler
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import timber.log.Timber

class MessagingService : FirebaseMessagingService() {

    /**
     * Parent of every coroutine this service launches.
     */
    private val parentJob = Job()
    private val receiverScope = CoroutineScope(Dispatchers.Default + parentJob)
    private lateinit var notificationCreator: NotificationCreator
    private lateinit var remoteConfigManager: RemoteConfigManager
    private lateinit var idProvider: AnalyticsIdProvider

    override fun handleIntent(intent: Intent) {
            // The two values are copied out, removed from their original keys and put under
            // "gcm_temp" and "gcm_notification_temp"; missing values are stored as null.
            val extras = intent.extras
            if (extras != null) {
                val error = extras.getString("gcm.n.e")
                val errorClient = extras.getString("gcm.notification.e")
                extras.remove("gcm.n.e")
                extras.remove("gcm.notification.e")
                // stash the error keys; they are restored before the message is handled
                extras.putString("gcm_temp", error)
                extras.putString("gcm_notification_temp", errorClient)
            }
        intent.replaceExtras(extras)
        super.handleIntent(intent)
    }

    /**
     * The dependencies are set before super.onCreate so they exist before any message or token
     * callback runs.
     */
    override fun onCreate() {
        (applicationContext as DTNewsApp).appComponent.let {
            notificationCreator =
                DefaultNotificationCreator(it.context, it.dispatcherProvider, it.remoteConfigManager)
            idProvider = FirebaseAnalyticsIdProvider(Dispatchers.IO)
            remoteConfigManager = it.remoteConfigManager
        }
        super.onCreate()
    }

    override fun onNewToken(token: String) {
        Timber.d("onNewToken()")
        receiverScope.launch {
            // If no analytics id is available, no work is enqueued and this token is not uploaded.
            idProvider.getAnalyticsId()?.let { id ->

                val workManager = WorkManager.getInstance(this@MessagingService)
                // Unique work with REPLACE means a newer token cancels a pending upload of an
                // older one; the job waits for a non-roaming network, battery not low and storage
                // not low.
                workManager.enqueueUniqueWork(
                    "name_fcm_update",
                    ExistingWorkPolicy.REPLACE,
                    OneTimeWorkRequestBuilder<FcmTokenUpdateWorker>()
                        .setConstraints(
                            Constraints.Builder()
                                .setRequiredNetworkType(NetworkType.NOT_ROAMING)
                                .setRequiresBatteryNotLow(true)
                                .setRequiresStorageNotLow(true)
                                .build()
                        )
                        .setInputData(
                            workDataOf(
                                "key_fcm_token" to token,
                                "key_instance_id" to id
                            )
                        ).build()
                )
            }
        }
    }

    override fun onMessageReceived(rawMessage: RemoteMessage) {
        receiverScope.launch {
            val context = applicationContext
            val notificationManager = NotificationManagerCompat.from(context)

            val raw = rawMessage.data
            // A missing "push_type" becomes an empty string, which falls to the else branch.
            val pushType = raw["push_type"].orEmpty()

            // Only three push types have handlers; any other type gives null and the message is
            // dropped without a notification.
            val messageHandler: PushMessageHandler? = when (pushType) {

                "type_daily_top" -> NewsPushHandler(
                    notificationCreator, notificationManager, remoteConfigManager
                )

                "type_deep_link" -> DeepLinkPushHandler(
                    notificationCreator, notificationManager, remoteConfigManager
                )

                "local_news" -> AutomatedPushHandler(pushType)

                else -> null
            }

            // The message is converted even when no handler was found.
            val message = rawMessage.convert()

            messageHandler?.handle(context, message)
        }
    }

    private fun RemoteMessage.convert(): RemoteMessage {
        // Copies the message bundle into a fresh Intent so the restored keys are written to that
        // copy.
        val extras = Intent().apply {
            putExtras(bundle)
        }.extras

        var addToExtras:  Bundle? = null

        extras?.let {
            val error = it.getString("gcm_temp")
            val errorClient = it.getString("gcm_notification_temp")
            // Moves the stashed values back under their original keys.
            it.putString("gcm.n.e", error)
            it.putString("gcm.notification.e", errorClient)
            addToExtras = it
        }

        // If the bundle gave no extras, addToExtras stays null and is passed to the constructor as
        // is.
        return RemoteMessage(addToExtras)
    }
}
