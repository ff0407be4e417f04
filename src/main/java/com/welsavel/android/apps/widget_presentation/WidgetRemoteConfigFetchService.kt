package com.welsavel.android.apps.widget_presentation

import android.app.AlarmManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.welsavel.android.apps.common_domain.RemoteConfigManager
import com.welsavel.android.apps.news.R
import com.welsavel.android.apps.widget_domain.storage.ExtraKeysStorage
import com.welsavel.android.apps.widget_presentation.di.NewsWidgetComponentProvider
import com.welsavel.android.apps.widget_presentation.utils.setExactWithTryCatch
import javax.inject.Inject
import timber.log.Timber

/**
 * Fetches remote config while running as a foreground service, then schedules a widget update
 * broadcast and stops. If the fetch fails, it re-arms itself.
 */
class WidgetRemoteConfigFetchService : Service() {

    @Inject
    lateinit var remoteConfigManager: RemoteConfigManager

    @Inject
    lateinit var alarmManager: AlarmManager

    @Inject
    lateinit var extraKeysStorage: ExtraKeysStorage

    /**
     * The application must implement NewsWidgetComponentProvider, or this cast throws
     * ClassCastException before anything is injected.
     */
    override fun onCreate() {
        (applicationContext as NewsWidgetComponentProvider).providerNewsWidgetComponent().inject(this)
        super.onCreate()
    }

    /**
     * Start-only service; binding yields no interface.
     */
    override fun onBind(intent: Intent): IBinder? {
       return null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Starts the fetch before startForeground below. onSuccess drops the foreground
        // notification. onComplete schedules the update broadcast as unique work under one name,
        // and REPLACE discards a still-pending earlier request; then the service stops, unless a
        // later start is still fetching. onFailure retries after 5000 ms
        // through a fixed request code with FLAG_UPDATE_CURRENT, so repeated failures share one
        // pending alarm.
        remoteConfigManager.fetchRemoteConfigNew(
            onSuccess = {
                Timber.tag("Widget").d("stopForeground")
                stopForeground(true)
            },
            onComplete = {
                NewsPopWidgetProvider.EXTRAS.forEach {
                    // Keys are stored before getExtraKeys is read, so the worker input holds
                    // EXTRA_CLASS_NAME plus every stored key mapped to true.
                    extraKeysStorage.addExtraKey(it)
                }
                val constraints: Constraints = Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .setRequiresStorageNotLow(true)
                    .build()

                val extraKeys = extraKeysStorage.getExtraKeys()

                Timber.tag("Widget").d("Schedule send update broadcast request extraKeys $extraKeys")
                val oneTimeWorkRequestSimple = OneTimeWorkRequest.Builder((SendUpdateBroadcastWorker::class.java))
                    .addTag("update_broadcast_tag")
                    .setInputData(workDataOf(*(listOf("EXTRA_CLASS_NAME" to NewsPopWidgetProvider::class.java.name) + extraKeys.map { it to true } ).toTypedArray()))
                    .setConstraints(constraints)
                    .build()
                WorkManager.getInstance(this)
                    .enqueueUniqueWork(
                        "update_broadcast_tag",
                        ExistingWorkPolicy.REPLACE,
                        oneTimeWorkRequestSimple
                    )
                stopSelf(startId)
            },
            onFailure = {
                Timber.tag("Widget").d("Retry Remote Config Fetch")
                val intentSimpleWidgetUpdate: Intent = Intent(this, WidgetRemoteConfigFetchService::class.java)
                val pendingSimpleUpdateW = PendingIntent.getService(
                    this,
                    12345,
                    intentSimpleWidgetUpdate,
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                )
                alarmManager.setExactWithTryCatch(AlarmManager.RTC, System .currentTimeMillis() + 5000, pendingSimpleUpdateW)
            }
        )

        // Foreground notification shown while this service runs
        val channelId = getString(R.string.widget_service_channel)
        // Notification channels exist only from API 26. Below that, NotificationCompat ignores the
        // channel id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationChannel = NotificationChannelCompat.Builder(channelId, NotificationManagerCompat.IMPORTANCE_DEFAULT)
                .setName(channelId)
                .setDescription(null)
                .setLightsEnabled(false)
                .setVibrationEnabled(false)
                .setSound(null, null)
                .build()

            val notificationManagerCompat = NotificationManagerCompat.from(this)
            notificationManagerCompat.createNotificationChannel(notificationChannel)
        }
        // The system rejects a foreground notification without a small icon.
        val notification = NotificationCompat.Builder(this, channelId)
            .setSmallIcon(R.drawable.ic_widget_service_notification)
        Timber.tag("Widget").d("startForeground")
        // A rejected startForeground is logged instead of crashing, and the fetch already started
        // keeps running.
        try {
            startForeground(9876, notification.build())
        } catch (e: Exception) {
            Timber.tag("Widget").e(e)
        }

        // If the process is killed before the fetch completes, the system recreates the service and
        // calls onStartCommand again with a null intent. The intent is unused here, so the fetch
        // simply repeats.
        return START_STICKY
    }
}
