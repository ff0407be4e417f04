/*
 * Holds helpers shared by the widget app repositories. They build the request map for fetching
 * apps, turn server app models into domain apps, and turn domain apps into database rows.
 * Subclasses call these protected methods around their own network and database calls.
 */
package com.welsavel.android.apps.widget_data.repository

import android.content.pm.PackageManager
import com.welsavel.android.apps.widget_data.InstalledAppsManager
import com.welsavel.android.apps.widget_data.db.entity.StiApp
import com.welsavel.android.apps.widget_data.network.entity.StiAppApiModel
import com.welsavel.android.apps.widget_domain.AdvertisementIdProvider
import com.welsavel.android.apps.widget_domain.IgniteVersionChecker
import com.welsavel.android.apps.widget_domain.entity.LocalWidgetApp
import java.util.Locale

abstract class BaseWidgetRepository(
    private val appsManager: InstalledAppsManager,
    private val idProvider: AdvertisementIdProvider,
    private val partnerId: String,
    private val igniteVersionChecker: IgniteVersionChecker
) {

    /**
     * The map is rebuilt on every call, so the locale, advertising ID and installed packages are
     * read at request time. filter_apps is a comma-joined string, which is empty when no packages
     * are returned.
     */
    @Throws(PackageManager.NameNotFoundException::class)
    protected fun generateRequestBody(size: Int, lastApp: String?): HashMap<String, Any?> {
        // device_spec is sent as null unless the checker reports app bundle support.
        val deviceSpec = if (igniteVersionChecker.isSupportAppBundles()) "testparameter" else null
        return hashMapOf(
            "locale" to Locale.getDefault().toLanguageTag().lowercase(),
            "size" to size,
            "user_id" to idProvider.getUserAAID(),
            "filter_apps" to appsManager.getInstalledApps().joinToString(","),
            "last_app" to lastApp,
            "partner" to partnerId,
            "device_spec" to deviceSpec
        )
    }

    /**
     * Items missing any of the five checked fields are dropped. Position and type may still be
     * null and default to 0 and an empty string. A non-empty input can therefore map to an empty
     * result.
     */
    protected fun mapAppsResponse(data: List<StiAppApiModel>): List<LocalWidgetApp> {
        // Skip apps that lack any of the required fields
        return data.filter {
            it.id != null && it.image != null && it.url != null && it.name != null && it.appId != null
        }.map {
            LocalWidgetApp(
                it.id ?: 0,
                it.appId ?: "",
                it.url ?: "",
                it.name ?: "",
                it.image ?: "",
                it.position ?: 0,
                it.type ?: ""
            )
        }
    }

    protected fun mapToStiApps(articles: List<LocalWidgetApp>): List<StiApp> {
        return articles.map {
            StiApp(it.id, it.appId, it.url, it.name, it.imageUrl, it.position, it.type)
        }
    }
}
