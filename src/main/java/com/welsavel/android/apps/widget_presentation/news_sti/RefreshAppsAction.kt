/*
 * Reads the cached apps and filters them through the installed-apps manager. It sends an apps_part
 * redraw broadcast only when at least maxNumberOfApps, which is 5, remain.
 */
package com.welsavel.android.apps.widget_presentation.news_sti

internal class RefreshAppsAction(
    private val provider: NewsStiWidgetProvider
) {
    suspend fun run() {
        with(provider) {
            val apps = appManager.filterInstalledApps(stiRepository.getAppsFromDB())
            val appsNumber = apps.size

            if (appsNumber >= maxNumberOfApps) {
                sender.sendUpdateBroadcast(clazz.name, "apps_part")
            }
        }
    }
}
