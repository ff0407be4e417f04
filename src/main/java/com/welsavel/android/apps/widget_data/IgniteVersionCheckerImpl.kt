/*
 * Decides whether app bundles are supported. It finds the first installed package that the remote
 * config lists, then compares that package's version code with a fixed minimum. When no listed
 * package is installed, the answer is true.
 */
package com.welsavel.android.apps.widget_data

import android.content.Context
import android.os.Build

import com.welsavel.android.apps.common_domain.RemoteConfigManager
import com.welsavel.android.apps.widget_domain.IgniteVersionChecker

import timber.log.Timber

class IgniteVersionCheckerImpl(
    private val context: Context,
    private val remoteConfigManager: RemoteConfigManager,
    private val installedAppsManager: InstalledAppsManager
) : IgniteVersionChecker {

    override fun isSupportAppBundles(): Boolean {
        var selectedPack: String? = null
        // The match follows the order of the installed-apps list, not the config list, and the
        // config list is fetched again for every installed app.
        for (installedApp in installedAppsManager.getInstalledApps()) {
            if (remoteConfigManager.getIgnitePackages().contains(installedApp)) {
                selectedPack = installedApp
                break
            }
        }

        return if (selectedPack != null) {
            val packInfo = context.packageManager.getPackageInfo(selectedPack, 0)
            // longVersionCode only exists from API 28; older releases only expose the int
            // versionCode.
            val versionCode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                packInfo.longVersionCode
            } else {
                packInfo.versionCode.toLong()
            }

            Timber.tag("Widget").d("Ignite versionCode: $versionCode")

            // Example: a version code of 53999 gives false, and 54000 gives true.
            versionCode >= 54000L
        } else {
            Timber.tag("Widget").d("Device don't have Ignite app")

            true
        }
    }
}
