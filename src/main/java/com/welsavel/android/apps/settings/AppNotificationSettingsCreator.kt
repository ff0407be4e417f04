/*
 * Builds the system intent that opens this app's notification settings. The package name and uid
 * go in the app_package and app_uid extras, and the package name also goes under the
 * android.provider extra key.
 */
package com.welsavel.android.apps.settings

import android.content.Context
import android.content.Intent

import com.github.terrakok.cicerone.androidx.Creator

internal object AppNotificationSettingsCreator : Creator<Context, Intent> {
    override fun create(context: Context): Intent = Intent("android.settings.APP_NOTIFICATION_SETTINGS")
        .putExtra("app_package", context.packageName)
        .putExtra("app_uid", context.applicationInfo?.uid)
        .putExtra("android.provider.extra.APP_PACKAGE", context.packageName)
}
