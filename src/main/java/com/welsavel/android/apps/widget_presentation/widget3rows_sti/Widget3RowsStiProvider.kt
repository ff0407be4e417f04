/*
 * Renders a home-screen widget with three news articles above a row of sponsored apps, building on
 * NewsStiWidgetProvider. Every broadcast reaches onReceive, which injects dependencies and then
 * picks a branch by action: full updates, app refreshes, app taps, refreshes after an error,
 * content rotation and reinstalls. Actions it does not handle go to the superclass. Display code
 * loads articles and apps from the local database together and pushes them to the widgets; when
 * both are empty it requests fresh data instead. updateNewsWidgetPart sizes each image from the
 * widget's pixel size and binds click intents, then applies a partial update so the apps row is
 * left in place.
 */
package com.welsavel.android.apps.widget_presentation.widget3rows_sti

import android.app.AlarmManager
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Size
import android.util.TypedValue
import android.view.View
import android.widget.RemoteViews

import androidx.core.content.res.ResourcesCompat

import com.welsavel.android.apps.analytics.WidgetAppTap
import com.welsavel.android.apps.common_domain.IntervalType
import com.welsavel.android.apps.common_domain.MonetizationType
import com.welsavel.android.apps.common_domain.WidgetType
import com.welsavel.android.apps.common_domain.domain.Either
import com.welsavel.android.apps.common_domain.domain.Failure
import com.welsavel.android.apps.news.R
import com.welsavel.android.apps.widget_domain.entity.LocalWidgetArticle
import com.welsavel.android.apps.widget_presentation.ArticleItemView
import com.welsavel.android.apps.widget_presentation.di.NewsWidgetComponentProvider
import com.welsavel.android.apps.widget_presentation.news_sti.NewsStiWidgetProvider
import com.welsavel.android.apps.widget_presentation.news_sti.UpdateAppsRescheduleAction
import com.welsavel.android.apps.widget_presentation.news_sti.UpdateNewsRescheduleAction
import com.welsavel.android.apps.widget_presentation.utils.AppData
import com.welsavel.android.apps.widget_presentation.utils.formatUrlForAnalytics
import com.welsavel.android.apps.widget_presentation.utils.generateIdFromString
import com.welsavel.android.apps.widget_presentation.utils.getRemoteViews
import com.welsavel.android.apps.widget_presentation.utils.partiallyUpdateAppWidgetWithTryCatch
import com.welsavel.android.apps.widget_presentation.utils.setExactWithTryCatch

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

import timber.log.Timber

/**
 * Only the widget type and the article count are set here; the repositories, managers and scope
 * used below are inherited.
 */
class Widget3RowsStiProvider : NewsStiWidgetProvider() {

    override val widgetType: WidgetType = WidgetType.NEWS_3_ROWS_STI

    /**
     * Matches the cap of three applied in updateNewsWidgetPart.
     */
    override fun getArticlesNumber(): Int = 3
    
    public override suspend fun displayAppsAndNews(
        scope: CoroutineScope,
        appWidgetIds: IntArray?,
        context: Context
    ) {
        // Both loads start before either await, so the article and app reads run at the same time
        // on the IO dispatcher.
        val articles = scope.async(Dispatchers.IO) {
            newsRepository.getArticlesFromDbAsync()
        }

        val apps = scope.async(Dispatchers.IO) {
            stiRepository.getAppsFromDB()
        }

        val articlesData = articles.await()
        val appsData = apps.await()

        // A network fetch happens only when both lists are empty, and only for the last widget id;
        // null or empty ids do nothing. If just one list has data, updateNews skips an empty
        // article list and updateApps gets the app list as it is.
        if (articlesData.isEmpty() && appsData.isEmpty()) {
            appWidgetIds?.lastOrNull()?.let {
                performRequestsToGetAppsAndArticles(context, it)
            }
        } else {
            updateNews(appWidgetIds, articlesData)
            updateApps(context, appWidgetIds, appsData)
        }
    }

    override fun handleArticlesResponse(
        response: Either<Failure, List<LocalWidgetArticle>>,
        appWidgetId: Int,
        context: Context,
        views: RemoteViews
    ) {
        // Success renders the articles. A network failure only schedules reconnect work and leaves
        // the widget as it is. Any other failure swaps in the error view.
        when (response) {
            is Either.Right ->
                updateNewsWidgetPart(
                    appWidgetId, response.b
                )
            is Either.Left -> {
                if (response.a is Failure.NetworkConnection) {
                    performReconnectWorkRequestForGettingNews(context)
                } else {
                    newsViewCreatorFactory.create(widgetType)
                        .createNewsErrorView(appWidgetId, views, clazz)
                    appWidgetManager.partiallyUpdateAppWidgetWithTryCatch(appWidgetId, views)
                }
            }
        }
    }

    /**
     * Injection runs on every broadcast, before any branch reads the provider's managers or
     * repositories.
     */
    override fun onReceive(context: Context, intent: Intent) {
        (context.applicationContext as NewsWidgetComponentProvider)
            .providerNewsWidgetComponent()
            .inject(this)
        Timber.tag("Widget")
            .d("onReceive " + intent.action)
        
        when (intent.action) {
            AppWidgetManager.ACTION_APPWIDGET_UPDATE -> {
                // A changed apps or news refresh interval sets that work up again.
                remoteConfigManager.fetchRemoteConfig(
                    onAppsRefresh = UpdateAppsRescheduleAction(this, context),
                    onNewsRefresh = UpdateNewsRescheduleAction(this, context)
                )
                
                val appWidgetIds = getAppWidgetIds(context)
                // Heartbeat events are sent for the ids read just before, on every update
                // broadcast.
                fireWidgetHeartbeatEvents(context, appWidgetIds)

                // The extra may be absent, in which case null is passed on to handleUpdateAction.
                val widgetPart = intent.getStringExtra("widget_part")
                scope.launch {
                    handleUpdateAction(widgetPart, appWidgetIds, context)
                }
                // The alarm is set right away, without waiting for the launched update coroutine
                // to finish.
                setRotateContentAlarm(context, appWidgetIds)
            }
            
            "com.welsavel.android.apps.widget_presentation.widget3rows_sti.ACTION_REFRESH_APPS" -> {
                scope.launch {
                    handleRefreshAction()
                }
            }
            
            "com.welsavel.android.apps.widget_presentation.widget3rows_sti.ACTION_CLICK" -> {
                // Without an app_data extra the tap is ignored.
                val appData = intent.getParcelableExtra<AppData>("app_data")
                if (appData != null) {
                    // Installed apps are opened with their launch intent, and no refresh or
                    // analytics event follows.
                    val launchIntent = if (appManager.isAppInstalled(appData.packageName)) {
                        context.packageManager.getLaunchIntentForPackage(appData.packageName)
                    } else {
                        // Schedule an apps refresh after the user leaves for the store page
                        val refreshIntent = Intent(context, clazz)
                        refreshIntent.action =
                            "com.welsavel.android.apps.widget_presentation.widget3rows_sti.ACTION_REFRESH_APPS"
                        // The fixed request code 0 with FLAG_CANCEL_CURRENT means each new tap
                        // replaces a pending refresh instead of adding a second one.
                        val refreshPendingIntent = PendingIntent.getBroadcast(
                            context,
                            0,
                            refreshIntent,
                            PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
                        )
                        val interval = remoteConfigManager.getInterval(IntervalType.ALARM)
                        Timber.tag("Widget").d("Alarm manager time: $interval")
                        // The interval is added to wall-clock milliseconds: with an interval of
                        // 60000 the apps refresh fires one minute after the tap, waking the device
                        // if needed.
                        alarmManager.setExactWithTryCatch(
                            AlarmManager.RTC_WAKEUP,
                            System.currentTimeMillis() + interval,
                            refreshPendingIntent
                        )
                        // The tap event is logged only on this path, for an app that is not
                        // installed.
                        analyticsManager.fireEvent(
                            WidgetAppTap(
                                MonetizationType.SPONSORED,
                                WidgetType.NEWS_3_ROWS_STI,
                                appData.position,
                                appData.appName,
                                appData.url.formatUrlForAnalytics()
                            )
                        )
                        // The result of this apply block is the intent opened below, a view of the
                        // app's URL in a new task.
                        Intent(Intent.ACTION_VIEW).apply {
                            flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            data = Uri.parse(appData.url)
                        }
                    }
                    // Only ActivityNotFoundException is caught, and it is just logged; no fallback
                    // is tried.
                    try {
                        context.startActivity(launchIntent)
                    } catch (e: ActivityNotFoundException) {
                        Timber.tag("Widget").d("Open url failed - no activity found: ${appData.url}")
                    }
                }
            }
            
            "com.welsavel.android.apps.widget_presentation.widget3rows_sti.ACTION_REFRESH_WIDGET_DATA" -> {
                // The app's activity opens first, and the data refresh then runs in the
                // background.
                val i = intentCreator.getActivityIntent(context)
                i.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(i)

                scope.launch {
                    handleRefreshActionAfterError(context, intent)
                }
            }
            
            "com.welsavel.android.apps.widget_presentation.widget3rows_sti.ACTION_ROTATE_CONTENT" -> {
                val appWidgetIds = getAppWidgetIds(context)
                scope.launch {
                    handleRotateContent(appWidgetIds)
                }
                // The alarm is set again on every rotation, so rotation keeps going as a chain of
                // alarms.
                setRotateContentAlarm(context, appWidgetIds)
            }
            
            // After the app is reinstalled, both refresh schedules are set up again and then the
            // news and apps are redrawn.
            Intent.ACTION_MY_PACKAGE_REPLACED -> {
                rescheduleNewsUpdate(context, remoteConfigManager)
                rescheduleAppsUpdate(context)
                scope.launch {
                    updateNewsAndAppsPart(getAppWidgetIds(context), context)
                }
            }
            
            else -> {
                // Every other action, including the standard widget lifecycle broadcasts, goes to
                // the superclass.
                super.onReceive(context, intent)
            }
        }
    }

    /**
     * Refreshes only the articles, from the database; the apps row is not touched.
     */
    override suspend fun performNewsUpdate(scope: CoroutineScope, appWidgetIds: IntArray?) {
        val articles = scope.async(Dispatchers.IO) {
            newsRepository.getArticlesFromDbAsync()
        }
        updateNews(appWidgetIds, articles.await())
    }

    fun updateNews(
        appWidgetIds: IntArray?,
        videoList: List<LocalWidgetArticle>
    ) {
        // With an empty list or null ids nothing is redrawn, so the last content stays on screen.
        if (videoList.isNotEmpty() && appWidgetIds != null) {
            for (appWidgetId in appWidgetIds) {
                updateNewsWidgetPart(appWidgetId, videoList)
            }
        }
    }

    /**
     * Builds one widget's news area. It makes the first article large and the next two half-width,
     * wires each container to open its article, and sets the provider attribution.
     */
    fun updateNewsWidgetPart(appWidgetId: Int, videoList: List<LocalWidgetArticle>) {
        val creator = newsViewCreatorFactory.create(widgetType)
        // The article layout is shown and the error layout hidden, so a widget that was showing an
        // error returns to normal.
        val views = getRemoteViews(creator.context, creator.widgetType).apply {
            setViewVisibility(R.id.articlesLayout, View.VISIBLE)
            setViewVisibility(R.id.newsErrorLayout, View.GONE)
        }

        val widgetSize = creator.sizeProvider.getWidgetSizeInPx(creator.context, appWidgetId)
        // Example: with a width of 1000 px, a single margin of 40 and a cell margin of 60, the
        // large image is 960 wide and each small one (1000-60)/2 = 470. With a height of 900, a
        // header of 100, vertical margins of 50 and an apps row of 150, every image is (900-300)/2
        // = 300 tall.
        val largeImageWidth = widgetSize.width - creator.context.resources
            .getDimensionPixelOffset(R.dimen.widget_sum_of_horizontal_margin_single)
        val smallImageWidth = (widgetSize.width - creator.context.resources
            .getDimensionPixelOffset(R.dimen.widget_sum_of_horizontal_margin_cells)) / 2
        val height = (widgetSize.height - creator.context.resources
            .getDimensionPixelOffset(R.dimen.widget3rows_header_height) - creator.context.resources
            .getDimensionPixelOffset(R.dimen.widget_sum_of_vertical_margin_3_rows) - creator.context.resources
            .getDimensionPixelOffset(R.dimen.sti_apps_layout_height)) / 2
        // At most three articles are used, and index 0 takes the large slot.
        for ((i, article) in videoList.subList(0, minOf(videoList.size, 3)).withIndex()) {
            if (i == 0) {
                // View ids are looked up through generateIdFromString from the index and a role
                // name, so layouts must name their views to match the "article%d%s" pattern.
                val ids = ArticleItemView(
                    view = views,
                    imageId = generateIdFromString(creator.context, "Image", i, "article%d%s"),
                    logoId = generateIdFromString(
                        creator.context,
                        "Logo",
                        i,
                        "article%d%s"
                    ),
                    titleId = generateIdFromString(creator.context, "Title", i, "article%d%s")
                )
                creator.fillArticleData(appWidgetId, article, ids, Size(largeImageWidth, height))
                // The first title's text size comes from a dimension resource in sp.
                views.setTextViewTextSize(
                    R.id.article1Title,
                    TypedValue.COMPLEX_UNIT_SP,
                    ResourcesCompat.getFloat(
                        creator.context.resources,
                        R.dimen.widget3rows_first_article_title_text_size
                    )
                )
            } else {
                val ids = ArticleItemView(
                    view = views,
                    imageId = generateIdFromString(creator.context, "Image", i, "article%d%s"),
                    logoId = generateIdFromString(
                        creator.context,
                        "Logo",
                        i,
                        "article%d%s"
                    ),
                    titleId = generateIdFromString(creator.context, "Title", i, "article%d%s")
                )
                creator.fillArticleData(appWidgetId, article, ids, Size(smallImageWidth, height))
                // Both small title backgrounds are set on each pass for index 1 or 2, whether or
                // not a third article exists.
                views.setInt(
                    R.id.article2TitleLayout, "setBackgroundResource",
                    R.drawable.widget_text_overlap_view_left_bottom_rounded
                )
                views.setInt(
                    R.id.article3TitleLayout, "setBackgroundResource",
                    R.drawable.widget_text_overlap_view_right_bottom_rounded
                )
            }
            val containerId = generateIdFromString(creator.context, "Container", i, "article%d%s")
            // The article's id, URL, date, title and providers go into one bundle, which is sent
            // to the activity as extra_article.
            val extras = creator.payloadHandler.putStoryInBundle(
                article.id, article.url,
                article.publishedDate, article.title,
                article.provider, article.dataProvider
            )
            val articleActivityIntent = creator.activityIntentCreator
                .getActivityIntent(creator.context)
            // The position and the widget type go along with the article, so the activity can tell
            // which slot and widget were tapped.
            val aai = articleActivityIntent
                .putExtra("extra_article", extras)
                .putExtra("extra_position", i)
                .putExtra(
                    "widget_type",
                    creator.widgetType.type
                )
            // Each article gets its own request code from its id's hash (ids are strings).
            // PendingIntents that differ only in extras count as the same one, so a shared code
            // would make every container open the same article.
            views.setOnClickPendingIntent(
                containerId,
                PendingIntent.getActivity(
                    creator.context,
                    article.id.hashCode(),
                    aai,
                    PendingIntent.FLAG_IMMUTABLE
                )
            )
        }
        // The attribution comes from the first article only; an empty list gives no provider.
        creator.setProviderAttributionText(views, videoList.firstOrNull()?.dataProvider.orEmpty())
        // A partial update changes only the views set here and leaves the apps row as it was.
        appWidgetManager.partiallyUpdateAppWidgetWithTryCatch(appWidgetId, views)
    }
}
