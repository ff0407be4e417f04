/*
 * Turns on the app's components and opens its main screen, and reports whether that screen's
 * activity is enabled. enableComponents enables the time-zone receiver, initializes notifications
 * and messaging, enables AppActivity and then launches it.
 */
package com.welsavel.android.apps.news.domain

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import com.welsavel.android.apps.common_domain.NotificationAndMessagingInitManager
import com.welsavel.android.apps.news.AppActivity
import com.welsavel.android.apps.news.data.TimeZoneChangedReceiver
import com.welsavel.android.apps.widget_presentation.EnableAppFuncManager

class EnableAppFuncManagerImpl(
    val notificationAndMessagingInitManager: NotificationAndMessagingInitManager,
) : EnableAppFuncManager {
    override fun enableComponents(context: Context) {
        // DONT_KILL_APP keeps the running process alive while the component state changes.
        context.packageManager.setComponentEnabledSetting(
            ComponentName(context, TimeZoneChangedReceiver::class.java),
            PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
            PackageManager.DONT_KILL_APP,
        )

        notificationAndMessagingInitManager.initNotificationsAndMessaging()

        context.packageManager.setComponentEnabledSetting(
            ComponentName(context, AppActivity::class.java),
            PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
            PackageManager.DONT_KILL_APP,
        )

        // The launch comes after AppActivity is enabled, because a disabled activity cannot be
        // started.
        context.startActivity(
            Intent(context, AppActivity::class.java).apply {
                // NEW_TASK is needed because the context passed in may not be an Activity.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            },
        )
    }

    /**
     * Only an explicit ENABLED setting counts, so the DEFAULT state returns false even when the
     * manifest itself enables the activity.
     */
    override fun isAppActivityEnabled(context: Context): Boolean =
        context.packageManager.getComponentEnabledSetting(
            ComponentName(context, AppActivity::class.java),
        ) == PackageManager.COMPONENT_ENABLED_STATE_ENABLED
}
