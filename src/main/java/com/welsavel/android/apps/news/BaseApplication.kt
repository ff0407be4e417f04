/*
 * Sets up Firebase Remote Config and Analytics, the WorkManager worker factory and the default
 * notification channel at process start. A subclass must assign every lateinit field before
 * super.onCreate() runs, because onCreate and getWorkManagerConfiguration read them and an
 * unassigned one throws UninitializedPropertyAccessException. Mobile Ads starts separately through
 * initializeAdMobController, and its completion listener reaches back through notificationManager.
 */
package com.welsavel.android.apps.news

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationChannelGroup
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.telephony.TelephonyManager

import androidx.work.Configuration

import com.welsavel.android.apps.common_domain.RemoteConfigManager
import com.welsavel.android.apps.common_domain.settings.NewspopEnabledSettings
import com.welsavel.android.apps.common_domain.settings.NotificationChannelSettings
import com.welsavel.android.apps.common_domain.settings.PartnerIdSettings
import com.welsavel.android.apps.news.activity_status.ActivityStatusProvider
import com.welsavel.android.apps.news.worker.NewsHubWorkerFactory
import com.google.android.gms.ads.MobileAds
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings

abstract class BaseApplication : Application(), Configuration.Provider {
    lateinit var workerFactory: NewsHubWorkerFactory

    lateinit var remoteConfigManager: RemoteConfigManager

    lateinit var newspopEnabledSettings: NewspopEnabledSettings

    lateinit var channelNotificationSettings: NotificationChannelSettings

    lateinit var partnerIdSettings: PartnerIdSettings

    lateinit var partnerId: String

    lateinit var activityStatusProvider: ActivityStatusProvider

    /**
     * Lives on the Application instance, so it resets only with a new process.
     */
    var wasAdInitialized: Boolean = false

    /**
     * Mobile Ads is initialised once per process; a later call (a recreated activity) does nothing.
     * When it completes, the offline notification channel is removed.
     */
    fun initializeAdMobController() {
        if (!wasAdInitialized) {
            MobileAds.initialize(this, OfflineChannelCleanupListener(this))
            wasAdInitialized = true
        }
    }

    override fun onCreate() {
        super.onCreate()

        // The newspop status is set only when the activity is enabled and the partner id is
        // exactly "att"; in every other case this start leaves it untouched.
        if (activityStatusProvider.isAppActivityEnabled() && partnerId == "att") {
            newspopEnabledSettings.setNewspopEnabledStatus()
        }
        val analytics = Firebase.analytics
        Firebase.remoteConfig.apply {
            setConfigSettingsAsync(
                remoteConfigSettings {
                    // Fetched values count as fresh for an hour (3600 seconds), so a fetch inside
                    // that window is answered from the cache.
                    minimumFetchIntervalInSeconds = 3600
                },
            )
            // The getters return these XML defaults until fetched values are activated.
            setDefaultsAsync(R.xml.remote_config_defaults)
        }

        // Both callbacks record the same user property, so notification_stacking is reported from
        // whatever notificationStacked holds once the fetch ends, whether it succeeded or not.
        remoteConfigManager.fetchRemoteConfig(
            onSuccess = {
                analytics.setUserProperty(
                    "notification_stacking",
                    remoteConfigManager.notificationStacked.toString(),
                )
            },
            onFailure = {
                analytics.setUserProperty(
                    "notification_stacking",
                    remoteConfigManager.notificationStacked.toString(),
                )
            },
        )

        Firebase.analytics.apply {
            setUserProperty("news_icon_enabled", newspopEnabledSettings.getNewspopEnabledStatus().toString())
            // The Elvis fallback applies only when networkOperator is null; an empty string is
            // reported as it is.
            setUserProperty(
                "mcc_mnc",
                (getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager)
                    .networkOperator
                    ?: "-1",
            )
            setUserProperty("distro_partner", partnerId)
        }

        // Channels and channel groups exist only from API 26, so older devices skip this whole
        // block.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.apply {
                val channelId = getString(R.string.default_notification_channel_id)
                val group = getString(R.string.default_group_name)
                createNotificationChannelGroup(
                    NotificationChannelGroup(
                        "com.welsavel.android.apps.news",
                        group,
                    ),
                )
                // Recreating a channel with the same id keeps its existing sound and importance,
                // so deleting it first is what lets the settings below take effect.
                if (channelNotificationSettings.shouldDeleteChannels()) {
                    deleteNotificationChannel(channelId)
                }
                val channelName = getString(R.string.app_name)
                val channelDescription = getString(R.string.channel_description)
                val channelImportance = NotificationManager.IMPORTANCE_DEFAULT
                val channel =
                    NotificationChannel(channelId, channelName, channelImportance).apply {
                        description = channelDescription
                        setSound(null, null)
                        enableVibration(false)
                    }
                channel.group = "com.welsavel.android.apps.news"
                createNotificationChannel(channel)
                // Runs on every start after the channel is created; what it stores decides what
                // shouldDeleteChannels answers on later starts.
                channelNotificationSettings.setShouldDeleteChannels()
            }
        }
    }

    /**
     * Fetched from the system on every access; OfflineChannelCleanupListener also reads it.
     */
    val notificationManager: NotificationManager
        get() = getSystemService(
            NOTIFICATION_SERVICE,
        ) as NotificationManager

    /**
     * Reads workerFactory, so WorkManager must not ask for its configuration before a subclass has
     * assigned it.
     */
    override fun getWorkManagerConfiguration(): Configuration =
        Configuration.Builder()
            .setWorkerFactory(workerFactory)
            .build()
}
