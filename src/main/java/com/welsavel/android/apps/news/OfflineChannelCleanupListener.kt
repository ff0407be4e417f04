/*
 * Listens for Mobile Ads initialization to complete, as passed in by
 * BaseApplication.initializeAdMobController. On API 26 and above it deletes the notification
 * channel "offline_notification_channel" through the application's notificationManager, whatever
 * initializationStatus reports.
 */
package com.welsavel.android.apps.news

import android.os.Build
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener

// Deletes the offline notification channel once initialization completes.
internal class OfflineChannelCleanupListener(
    private val application: BaseApplication,
) : OnInitializationCompleteListener {
    override fun onInitializationComplete(initializationStatus: InitializationStatus?) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            application.notificationManager
                .deleteNotificationChannel("offline_notification_channel")
        }
    }
}
