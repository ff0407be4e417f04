/*
 * Routes an update broadcast to the redraw of one widget part, chosen by the part string. An
 * unknown or null part takes the full path: the header first, then either error views for news and
 * apps or the subclass's displayAppsAndNews, depending on the stored server connection error flag.
 * The apps path reads the cache on the scope passed in and waits for the result before drawing.
 */
package com.welsavel.android.apps.widget_presentation.news_sti

import android.content.Context
import android.widget.RemoteViews

import com.welsavel.android.apps.widget_presentation.utils.getRemoteViews
import com.welsavel.android.apps.widget_presentation.utils.partiallyUpdateAppWidgetWithTryCatch

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

import timber.log.Timber

internal class UpdatePartAction(
    private val part: String?,
    private val provider: NewsStiWidgetProvider,
    private val appWidgetIds: IntArray?,
    private val context: Context
) {

    suspend fun run(scope: CoroutineScope) {

        when (part) {
            "news_part" -> {
                Timber.tag("Widget").d("onUpdate news")
                provider.performNewsUpdate(scope, appWidgetIds)
            }

            "weather_part" -> {
                Timber.tag("Widget").d("onUpdate weather")
                provider.updateWeatherPart(appWidgetIds)
            }

            "apps_part" -> {
                Timber.tag("Widget").d("onUpdate apps")
                // Drawing starts only once the cached list has been read; an empty list leaves the
                // apps as they were.
                val apps = scope.async { provider.stiRepository.getAppsFromDB() }.await()
                provider.updateApps(context, appWidgetIds, apps)
            }

            else -> {
                Timber.tag("Widget").d("onUpdate both")
                with(provider) {
                    updateWeatherPart(appWidgetIds)

                    // coroutineScope runs displayAppsAndNews in a child scope that must finish
                    // before run returns.
                    coroutineScope {
                        if (connectionErrorSettings.isServerConnectionErrorHappened()) {
                            val views: RemoteViews = getRemoteViews(context, widgetType)

                            // With null ids neither error view is drawn, so only the header update
                            // was attempted.
                            if (appWidgetIds != null) {
                                appWidgetManager.apply {
                                    // The last id is passed to the error views while both updates
                                    // go to every id; the same views carry the news error into the
                                    // apps update.
                                    newsViewCreatorFactory.create(widgetType)
                                        .createNewsErrorView(
                                            appWidgetIds.lastOrNull(),
                                            views,
                                            clazz
                                        )
                                    partiallyUpdateAppWidgetWithTryCatch(appWidgetIds, views)
                                    stiViewCreatorFactory.create(maxNumberOfApps, widgetType)
                                        .createAppsErrorView(
                                            appWidgetIds.lastOrNull(), views, clazz
                                        )
                                    partiallyUpdateAppWidgetWithTryCatch(appWidgetIds, views)
                                }
                            }

                        } else {
                            displayAppsAndNews(this, appWidgetIds, context)
                        }
                    }
                }
            }
        }
    }
}
