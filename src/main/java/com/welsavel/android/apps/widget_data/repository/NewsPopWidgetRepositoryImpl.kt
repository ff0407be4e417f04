/*
 * Serves the news widget's data from three sources: a DAO of saved apps, an app-recommendation API
 * and a content API. Both network calls first check connectivity, then wrap the outcome in Either.
 * The result is Right with the mapped items, or Left with NetworkConnection when offline,
 * ServerError for a failed, empty or bodiless response, or ServerConnectionError when an exception
 * is thrown. Fetching apps also stores the two rotation intervals the server returns in
 * IntervalStorage. Request building and app mapping come from BaseWidgetRepository.
 */
package com.welsavel.android.apps.widget_data.repository

import com.welsavel.android.apps.common_domain.domain.Either
import com.welsavel.android.apps.common_domain.domain.Failure
import com.welsavel.android.apps.common_domain.settings.AppLocaleSettings
import com.welsavel.android.apps.commonnetwork.NetworkConnectivityListener
import com.welsavel.android.apps.commonnetwork.entitiy.ArticleApiModel
import com.welsavel.android.apps.commonnetwork.entitiy.ContentItem
import com.welsavel.android.apps.commonnetwork.entitiy.CreativeApiModel
import com.welsavel.android.apps.widget_data.InstalledAppsManager
import com.welsavel.android.apps.widget_data.db.WidgetAppDao
import com.welsavel.android.apps.widget_data.db.entity.StiApp
import com.welsavel.android.apps.widget_data.network.StiWidgetApi
import com.welsavel.android.apps.widget_data.network.WidgetContentApi
import com.welsavel.android.apps.widget_domain.AdvertisementIdProvider
import com.welsavel.android.apps.widget_domain.IgniteVersionChecker
import com.welsavel.android.apps.widget_domain.entity.LocalWidgetApp
import com.welsavel.android.apps.widget_domain.entity.WidgetArticle
import com.welsavel.android.apps.widget_domain.entity.WidgetContent
import com.welsavel.android.apps.widget_domain.entity.WidgetCreative
import com.welsavel.android.apps.widget_domain.repository.NewsPopWidgetRepository
import com.welsavel.android.apps.widget_domain.storage.IntervalStorage
import timber.log.Timber

class NewsPopWidgetRepositoryImpl(
    private val widgetContentApi: WidgetContentApi,
    private val api: StiWidgetApi,
    appsManager: InstalledAppsManager,
    idProvider: AdvertisementIdProvider,
    private val partnerId: String,
    igniteVersionChecker: IgniteVersionChecker,
    private val appLocaleSettings: AppLocaleSettings,
    private val networkListener: NetworkConnectivityListener,
    private val appDao: WidgetAppDao,
    private val storage: IntervalStorage,
    private val versionName: String
) : NewsPopWidgetRepository, BaseWidgetRepository(appsManager, idProvider, partnerId, igniteVersionChecker) {

    /**
     * Sorted ascending by position in memory. sortedBy is stable, so rows with equal positions
     * keep the order the DAO returned.
     */
    override suspend fun getAppsFromDB(): List<LocalWidgetApp> {
        return appDao.select().sortedBy { it.position }
    }

    override suspend fun insertApp(app: LocalWidgetApp) {
        appDao.insert(mapToStiApp(app))
    }

    override suspend fun deleteApp(app: LocalWidgetApp) {
        appDao.deleteApp(mapToStiApp(app))
    }

    override suspend fun insertApps(apps: List<LocalWidgetApp>) {
        appDao.insert(mapToStiApps(apps))
    }

    /**
     * Being offline gives NetworkConnection before any request is sent. A non-success status, a
     * null body or an empty apps list gives ServerError. An exception from the request or the
     * mapping is logged and falls through to ServerConnectionError. A non-empty list whose items
     * all fail the required-field filter still returns Right with an empty list.
     */
    override suspend fun getAppsFromServer(size: Int, lastApp: String?): Either<Failure, List<LocalWidgetApp>> {
        if (networkListener.isNetworkConnected()) {
            try {
                Timber.tag("Widget").d("lastStiAppPackage: $lastApp")
                val res = api.getStiApps(generateRequestBody(size, lastApp))
                return if (res.isSuccessful) {
                    // Returning from inside the return expression exits the function at once with
                    // ServerError when the body is null.
                    val body = res.body() ?: return Either.Left(Failure.ServerError)
                    val apps = body.apps
                    if (apps.isNotEmpty()) {
                        val mappedResponse = mapAppsResponse(apps)
                        // Intervals are saved only when the server sent at least one app, so an
                        // empty or failed response leaves the previously stored values in place.
                        storage.saveAppsRotationInterval(body.appsRotationInterval)
                        storage.saveInstalledAppsRotationInterval(body.alarmManagerInterval)
                        Either.Right(mappedResponse)
                    } else {
                        Either.Left(Failure.ServerError)
                    }
                } else {
                    Either.Left(Failure.ServerError)
                }
            } catch (exception: Exception) {
                Timber.d("Exception getAppsFromServer(): ${exception.message}")
            }
        } else {
            return Either.Left(Failure.NetworkConnection)
        }
        // Reached only after the catch block, since every other path returns earlier.
        return Either.Left(Failure.ServerConnectionError)
    }

    override suspend fun getContentFromServer(): Either<Failure, List<WidgetContent>> {
        if (networkListener.isNetworkConnected()) {
            try {
                // Uses the app's own locale setting, unlike the apps request, which takes the
                // device default locale.
                val locale = appLocaleSettings.getLocale()
                val res = widgetContentApi.getContentForWidget(locale, partnerId, versionName)
                return if (res.isSuccessful) {
                    val body = res.body() ?: return Either.Left(Failure.ServerError)
                    val dataList = body.data
                    if (dataList.isNotEmpty()) {
                        // Mapping throws on any unknown item type, and the catch below turns that
                        // into ServerConnectionError for the whole list.
                        val mappedResponse = mapToWidgetContentList(dataList)
                        Either.Right(mappedResponse)
                    } else {
                        Either.Left(Failure.ServerError)
                    }
                } else {
                    Either.Left(Failure.ServerError)
                }
            } catch (exception: Exception) {
                Timber.d("Exception getContentFromServer(): ${exception.message}")
            }
        } else {
            return Either.Left(Failure.NetworkConnection)
        }
        return Either.Left(Failure.ServerConnectionError)
    }

    override suspend fun clearDatabase() {
        appDao.delete()
    }

    /**
     * Keeps only rows whose type is exactly "sti", still ordered by position.
     */
    override suspend fun getDynamicAppsFromDb(): List<LocalWidgetApp> {
        return getAppsFromDB().filter {
            it.type == "sti"
        }
    }

    private fun mapToStiApp(app: LocalWidgetApp): StiApp {
        return StiApp(app.id, app.appId, app.url, app.name, app.imageUrl, app.position, app.type)
    }

    /**
     * Each item becomes a WidgetArticle or a WidgetCreative, with nulls replaced by an empty
     * string or 0. For example, a list of an article, a creative and any third ContentItem subtype
     * fails as a whole rather than skipping the third item.
     */
    private fun mapToWidgetContentList(data: List<ContentItem>): List<WidgetContent> {
        return data.map {
            when (it) {
                is ArticleApiModel -> {
                    WidgetArticle(
                        it.id ?: "",
                        it.title ?: "",
                        it.image?.url ?: "",
                        it.provider?.logoUrl ?: "",
                        it.publishedDate ?: "",
                        it.url ?: "",
                        it.provider?.name ?: "",
                        it.type ?: "",
                        it.position ?: 0,
                    )
                }
                is CreativeApiModel -> WidgetCreative(
                    it.type ?: "",
                    it.position ?: 0,
                    it.actionUrl ?: "",
                    it.imageUrl ?: "",
                    it.title ?: ""
                )
                else -> {
                    throw IllegalArgumentException("Unknown data type")
                }
            }
        }
    }
}
