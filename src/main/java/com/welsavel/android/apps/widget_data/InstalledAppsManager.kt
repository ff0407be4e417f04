/*
 * Answers package-presence questions from the package manager's list of installed applications,
 * querying it again on every call.
 */
package com.welsavel.android.apps.widget_data

import android.content.Context
import android.content.pm.PackageManager

import com.welsavel.android.apps.widget_domain.entity.LocalWidgetApp

class InstalledAppsManager(
    private val context: Context
) {

    fun filterInstalledApps(apps: List<LocalWidgetApp>): List<LocalWidgetApp> {
        // Keeps only the apps whose appId is not installed; each app triggers a full fresh query
        // of installed applications.
        return apps.filter { app -> !isAppInstalled(app.appId) }
    }

    /**
     * Returns package names only; the metadata flag adds nothing that this mapping keeps.
     */
    fun getInstalledApps(): List<String> {
        val packageManager = context.packageManager
        val packList =
            packageManager.getInstalledApplications(PackageManager.GET_META_DATA).map {
                it.packageName
            }

        return packList
    }

    fun isAppInstalled(packageName: String): Boolean {
        val installedPackages = getInstalledApps()
        return installedPackages.contains(packageName)
    }
}
