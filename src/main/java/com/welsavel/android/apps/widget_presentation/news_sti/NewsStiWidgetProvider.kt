/*
 * Drives a home-screen widget that shows a header, news and a row of apps. Lifecycle callbacks
 * start and stop background work, and a cache-first loader fills the apps row and hands articles
 * to subclass handlers. On enable, it launches on the shared IO scope to log the advertising id
 * once and load content for the newest widget, then schedules periodic news and apps refreshes.
 * App results reset the rotation indexes in RotationIndexesStorage, which updateStiWidgetPart
 * reads back to pick the slice of apps to draw. Broadcast-driven actions go to small action
 * classes that call back into this provider.
 */
package com.welsavel.android.apps.widget_presentation.news_sti

import android.app.AlarmManager
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.util.Size
import android.view.View
import android.widget.RemoteViews

import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.impl.WorkManagerImpl
import androidx.work.workDataOf

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.welsavel.android.apps.analytics.GetAAID
import com.welsavel.android.apps.common_android.UpdateBroadcastSender
import com.welsavel.android.apps.common_domain.IntervalType
import com.welsavel.android.apps.common_domain.domain.Either
import com.welsavel.android.apps.common_domain.domain.Failure
import com.welsavel.android.apps.common_domain.settings.WidgetServerConnectionErrorSettings
import com.welsavel.android.apps.news.R
import com.welsavel.android.apps.widget_data.InstalledAppsManager
import com.welsavel.android.apps.widget_domain.AAIDEventSettings
import com.welsavel.android.apps.widget_domain.AdvertisementIdProvider
import com.welsavel.android.apps.widget_domain.IntentCreator
import com.welsavel.android.apps.widget_domain.WidgetSizeProvider
import com.welsavel.android.apps.widget_domain.WorkTag
import com.welsavel.android.apps.widget_domain.entity.LocalWidgetApp
import com.welsavel.android.apps.widget_domain.entity.LocalWidgetArticle
import com.welsavel.android.apps.widget_domain.repository.StiWidgetRepository
import com.welsavel.android.apps.widget_domain.repository.WidgetRepository
import com.welsavel.android.apps.widget_domain.storage.RotationIndexesStorage
import com.welsavel.android.apps.widget_presentation.AppsViewCreatorImpl
import com.welsavel.android.apps.widget_presentation.BaseWidgetProvider
import com.welsavel.android.apps.widget_presentation.HeaderViewCreatorImpl
import com.welsavel.android.apps.widget_presentation.NewsViewCreatorImpl
import com.welsavel.android.apps.widget_presentation.UpdateAppsWorker
import com.welsavel.android.apps.widget_presentation.news.NewsDataHandler
import com.welsavel.android.apps.widget_presentation.utils.AppData
import com.welsavel.android.apps.widget_presentation.utils.generateIdFromString
import com.welsavel.android.apps.widget_presentation.utils.getCustomTarget
import com.welsavel.android.apps.widget_presentation.utils.getRemoteViews
import com.welsavel.android.apps.widget_presentation.utils.loadImagesWithGlide
import com.welsavel.android.apps.widget_presentation.utils.partiallyUpdateAppWidgetWithTryCatch
import com.welsavel.android.apps.widget_presentation.utils.scheduleRotationRequest
import com.welsavel.android.apps.widget_presentation.utils.setExactWithTryCatch

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

import timber.log.Timber

/**
 * Subclasses supply the news half (drawing, article handling, page size); this class owns app
 * loading, rotation indexes and work scheduling under one work tag.
 */
abstract class NewsStiWidgetProvider : BaseWidgetProvider(), NewsDataHandler {
    /**
     * Tag shared by every apps work request, the unique periodic work name and the rotation index
     * storage, so cancelling by it in onDisabled or rescheduleAppsUpdate removes both one-time
     * retries and the periodic job.
     */
    val workTag: WorkTag = WorkTag.WIDGET_1_ROW
    /**
     * Number of apps shown at once; also the count above which rotation is scheduled and the cap
     * on the saved end index.
     */
    val maxNumberOfApps: Int = 5

    /**
     * Redraws the news part; called by RotateContentAction after it shifts the cached articles,
     * and by UpdatePartAction for news_part.
     */
    abstract suspend fun performNewsUpdate(
        scope: CoroutineScope,
        appWidgetIds: IntArray?,
    )

    /**
     * Draws news and apps when no server connection error is recorded; UpdatePartAction passes in
     * its own child scope.
     */
    abstract suspend fun displayAppsAndNews(
        scope: CoroutineScope,
        appWidgetIds: IntArray?,
        context: Context,
    )

    /**
     * Number of positions by which RotateContentAction shifts the cached articles on each
     * rotation.
     */
    abstract fun getArticlesNumber(): Int

    /**
     * These collaborators must be assigned before any callback uses them; reading one unassigned
     * throws UninitializedPropertyAccessException.
     */
    lateinit var idProvider: AdvertisementIdProvider
    lateinit var alarmManager: AlarmManager
    lateinit var newsRepository: WidgetRepository
    lateinit var stiRepository: StiWidgetRepository
    lateinit var connectionErrorSettings: WidgetServerConnectionErrorSettings
    lateinit var widgetSizeProvider: WidgetSizeProvider
    lateinit var appManager: InstalledAppsManager
    lateinit var indexesStorage: RotationIndexesStorage
    lateinit var headerViewCreatorFactory: HeaderViewCreatorImpl.Factory
    lateinit var newsViewCreatorFactory: NewsViewCreatorImpl.Factory
    lateinit var stiViewCreatorFactory: AppsViewCreatorImpl.Factory
    lateinit var aaidEventSettings: AAIDEventSettings
    lateinit var intentCreator: IntentCreator
    lateinit var sender: UpdateBroadcastSender

    /**
     * Shared scope for work launched from callbacks; SupervisorJob keeps one failing child from
     * cancelling the others, and onDisabled cancels the whole scope once no other news widget
     * remains.
     */
    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * A null id array becomes an empty one, so the partial update targets no widget instead of
     * failing.
     */
    internal fun updateWeatherPart(appWidgetIds: IntArray?) {
        appWidgetManager.partiallyUpdateAppWidgetWithTryCatch(
            appWidgetIds ?: intArrayOf(),
            headerViewCreatorFactory.create(widgetType).createHeaderView(),
        )
    }

    final override fun onDisabled(context: Context) {
        super.onDisabled(context)

        // Cancels apps work under this widget's tag and resets the stored rotation indexes, so a
        // later enable starts from fresh indexes.
        WorkManagerImpl.getInstance(context).cancelAllWorkByTag(workTag.name)
        indexesStorage.resetIndexes(workTag, maxNumberOfApps)

        // News refresh work and the shared scope are left running while another news widget is
        // still placed.
        if (!isOtherNewsWidgetsPlaced(context, clazz)) {
            WorkManagerImpl.getInstance(context).cancelAllWorkByTag("news_update")
            scope.cancel()
        }
    }

    final override fun onEnabled(context: Context) {
        super.onEnabled(context)

        // Uses the newest placed widget id; with none placed nothing is fetched, but the AAID step
        // still runs.
        scope.launch {
            val ids = getAppWidgetIds(context)
            val widgetId = ids.lastOrNull()

            val userAAID = idProvider.getUserAAID()
            // Fires the AAID event only until the capture status is saved; a null id is sent as
            // the text "null".
            if (!aaidEventSettings.isAAIDCaptured()) {
                analyticsManager.fireEvent(GetAAID(userAAID ?: "null"))
                aaidEventSettings.saveAAIDCaptureStatus()
            }
            if (widgetId != null) performRequestsToGetAppsAndArticles(context, widgetId)
        }
        // Scheduling runs right away on the calling thread, without waiting for the launched
        // coroutine.
        scheduleRefreshNewsWorkRequest(context, remoteConfigManager)
        scheduleRefreshAppsWorkRequest(context)
    }

    /**
     * Runs inside coroutineScope so the async fetches started below are children of this call; it
     * returns only after they finish, and a failing fetch cancels its sibling.
     */
    internal suspend fun performRequestsToGetAppsAndArticles(context: Context, widgetId: Int) {
        coroutineScope {
            // One RemoteViews is shared by the article and apps handlers for this widget.
            val views: RemoteViews = getRemoteViews(context, widgetType)

            val appsDeferred = stiRepository.getAppsFromDB()
            val articlesDeferred = newsRepository.getArticlesFromDbAsync()

            // Network requests happen only when the cache lacks the data. With cached apps,
            // rotation is rescheduled, resuming from the stored start index.
            if (articlesDeferred.isEmpty() && appsDeferred.isEmpty()) {
                // Both caches are empty, so articles and apps are fetched concurrently.
                requestAppsAndArticlesIfNoDataInCache(context, widgetId, views)
            } else if (appsDeferred.isEmpty()) {
                // Apps are missing but articles are cached, so only apps are fetched and the
                // cached articles are not refreshed here.
                requestAppsIfNoDataInCache(context, widgetId, views)
            } else {
                if (articlesDeferred.isEmpty()) {
                    // Articles are fetched and handled inline, before the rotation check.
                    handleArticlesResponse(newsRepository.getArticlesFromServer(), widgetId, context, views)
                }
                val appsSize = appsDeferred.size
                // For example, 8 cached apps with a maximum of 5 schedules rotation; 5 or fewer
                // need none.
                if (appsSize > maxNumberOfApps) {
                    scheduleRotationRequest(
                        remoteConfigManager,
                        context,
                        workTag,
                        maxNumberOfApps,
                        appsSize,
                        clazz.name,
                        indexesStorage.getStartIndex()
                    )
                }
            }
        }
    }

    /**
     * Extension on the caller's scope, so both async requests are its children and run
     * concurrently; articles are handled as soon as they arrive, and apps only after that, even if
     * apps finished first.
     */
    private suspend fun CoroutineScope.requestAppsAndArticlesIfNoDataInCache(
        context: Context, widgetId: Int, views: RemoteViews
    ) {
        val articlesGetter: Deferred<Either<Failure, List<LocalWidgetArticle>>> = async {
            newsRepository.getArticlesFromServer()
        }
        val appsGetter: Deferred<Either<Failure, List<LocalWidgetApp>>> = async {
            stiRepository.getAppsFromServerOld()
        }

        val articlesResult: Either<Failure, List<LocalWidgetArticle>> = articlesGetter.await()
        handleArticlesResponse(articlesResult, widgetId, context, views)

        val appsResult: Either<Failure, List<LocalWidgetApp>> = appsGetter.await()
        handleAppsResponse(appsResult, context, widgetId, views)
    }

    private suspend fun CoroutineScope.requestAppsIfNoDataInCache(
        context: Context, widgetId: Int, views: RemoteViews
    ) {
        val appsGetter: Deferred<Either<Failure, List<LocalWidgetApp>>> = async {
            stiRepository.getAppsFromServerOld()
        }

        val result: Either<Failure, List<LocalWidgetApp>> = appsGetter.await()
        handleAppsResponse(result, context, widgetId, views)
    }

    /**
     * Subclass handles the server articles result, drawing into the shared views for widgetId.
     */
    abstract fun handleArticlesResponse(
        result: Either<Failure, List<LocalWidgetArticle>>,

        widgetId: Int,
        context: Context,
        views: RemoteViews
    )

    /**
     * A network failure defers to a one-time worker, any other failure shows the apps error view,
     * and success resets rotation and draws the apps.
     */
    private fun handleAppsResponse(
        result: Either<Failure, List<LocalWidgetApp>>,
        context: Context,
        widgetId: Int,
        views: RemoteViews
    ) {
        when (result) {
            is Either.Left -> {
                when (result.a) {
                    is Failure.NetworkConnection -> {
                        // The retry runs only once the device is online with storage not low; it
                        // carries the same tag and extras as the periodic job, so onDisabled and
                        // rescheduleAppsUpdate cancel it too.
                        val constraints = Constraints.Builder().setRequiredNetworkType(
                            NetworkType.CONNECTED
                        ).setRequiresStorageNotLow(true).build()

                        val data = workDataOf(
                            "EXTRA_WIDGET_TAG" to workTag.name,
                            "EXTRA_APPS_MAX_NUMBER" to maxNumberOfApps,
                            "EXTRA_CLASS_NAME" to clazz.name
                        )

                        val workRequest =
                            OneTimeWorkRequestBuilder<UpdateAppsWorker>().addTag(workTag.name)
                                .setConstraints(constraints).setInputData(data).build()
                        WorkManagerImpl.getInstance(context).enqueue(workRequest)
                    }
                    else -> {
                        // The error view is written into the shared views and pushed to this
                        // widget only.
                        stiViewCreatorFactory.create(maxNumberOfApps, widgetType)
                            .createAppsErrorView(widgetId, views, clazz)
                        appWidgetManager.partiallyUpdateAppWidgetWithTryCatch(widgetId, views)
                    }
                }
            }

            is Either.Right -> {
                val apps = result.b
                val appsSize = apps.size

                // A fresh list restarts rotation at 0. With 3 apps the end index is saved as 3,
                // the list size, since the end index is exclusive.
                indexesStorage.saveStartIndex(0)
                // For example, 8 apps with a maximum of 5 saves end index 5, and rotation later
                // pages through the rest.
                indexesStorage.saveEndIndex(
                    if (appsSize < maxNumberOfApps) appsSize else maxNumberOfApps
                )

                if (appsSize > maxNumberOfApps) {
                    // Passes a null start index here, while the cached path in
                    // performRequestsToGetAppsAndArticles passes the stored one.
                    scheduleRotationRequest(
                        remoteConfigManager,
                        context,
                        workTag,
                        maxNumberOfApps,
                        appsSize,
                        clazz.name,
                        null
                    )
                }
                // Draws with the indexes just saved; the full list is then handed to
                // loadImagesWithGlide.
                updateStiWidgetPart(context, widgetId, apps)
                loadImagesWithGlide(context, apps)
            }
        }
    }

    /**
     * Arms a one-shot rotation alarm at the remote-config interval from now; zero or negative
     * skips it. The fixed request code, action and class give the same PendingIntent each time, so
     * re-arming replaces the pending alarm and FLAG_UPDATE_CURRENT refreshes the id extras.
     */
    fun setRotateContentAlarm(context: Context, appWidgetIds: IntArray) {
        val millis: Long = remoteConfigManager.newsWidgetContentRotationInterval
        Timber.tag("Widget").d("Alarm manager time: $millis")
        if (millis > 0) {
            val intent = Intent(context, clazz).apply {
                action = "com.welsavel.android.apps.widget_presentation.widget3rows_sti.ACTION_ROTATE_CONTENT"
                putExtra(
                    AppWidgetManager.EXTRA_APPWIDGET_IDS,
                    appWidgetIds
                )
            }

            // RTC does not wake the device, so an alarm that falls due while the device sleeps is
            // delivered at the next wake.
            alarmManager.setExactWithTryCatch(
                AlarmManager.RTC,
                System.currentTimeMillis() + millis,
                PendingIntent.getBroadcast(
                    context,
                    98765,
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
            )
        }
    }

    internal fun updateApps(
        context: Context, appWidgetIds: IntArray?, apps: List<LocalWidgetApp>
    ) {
        // An empty list or null ids make this a no-op, so each widget keeps the apps it last
        // showed.
        if (apps.isNotEmpty() && appWidgetIds != null) {
            appWidgetIds.forEach { id ->
                updateStiWidgetPart(context, id, apps)
            }
        }
    }

    /**
     * Draws the visible slice of apps into a fresh RemoteViews and partially updates one widget.
     * Icons load asynchronously: Glide delivers each bitmap to a target built from the views, the
     * icon view id and the widget id.
     */
    fun updateStiWidgetPart(context: Context, id: Int, apps: List<LocalWidgetApp>) {
        val creator = stiViewCreatorFactory.create(maxNumberOfApps, widgetType)
        // Width follows the placed widget and height is the fixed apps-row dimension, so icon size
        // depends on both.
        val width = widgetSizeProvider.getWidgetSizeInPx(context, id).width
        val height = context.resources.getDimensionPixelOffset(R.dimen.sti_apps_layout_height)

        val size = Size(width, height)
        with(creator) {
            // Here this is the creator, so this.context is the creator's context; the final update
            // names the provider's appWidgetManager explicitly.
            val views: RemoteViews = getRemoteViews(this.context, widgetType)

            // With an empty list the views are still pushed, but with no app content.
            if (apps.isNotEmpty()) {
                val startIndex = indexesStorage.getStartIndex()
                var endIndex = indexesStorage.getEndIndex()

                // Clamps a stale end index to the list size after the list shrank; the end is
                // exclusive (filterApps takes subList(start, end)), so the last app stays shown.
                if (endIndex > apps.size) {
                    indexesStorage.saveEndIndex(apps.size)
                    endIndex = apps.size
                }

                views.setViewVisibility(R.id.widgetView, View.VISIBLE)
                views.setViewVisibility(R.id.appsErrorLayout, View.GONE)

                Timber.tag("Widget").d("Start $startIndex, end $endIndex")

                // position is the index within the filtered slice, so view ids start at position 0
                // whatever startIndex is. Only the name text before the first " - " is shown, e.g.
                // "Alpha - Beta" shows "Alpha".
                repository.filterApps(apps, maxNumberOfApps, startIndex, endIndex)
                    .forEachIndexed { position, app ->
                        views.setTextViewText(
                            generateIdFromString(this.context, "Name", position, "app%d%s"),
                            app.name.split(" - ")[0]
                        )

                        val imageUrl = app.imageUrl
                        val iconId = generateIdFromString(this.context, "Icon", position, "app%d%s")
                        // Square icon sized for the apps row, with rounded corners
                        val imageSize = imageSizeResolver.getImageSize(size)
                        Glide.with(this.context).asBitmap().load(imageUrl)
                            .override(imageSize, imageSize)
                            .transform(
                                RoundedCorners(
                                    this.context.resources.getInteger(R.integer.app_icon_corner_radius)
                                )
                            )
                            .into(getCustomTarget(views, iconId, id, appWidgetManager))

                        // The request code is app.id, so taps on different apps carry their own
                        // AppData extras instead of overwriting a single PendingIntent.
                        views.setOnClickPendingIntent(
                            generateIdFromString(this.context, "Icon", position, "app%d%s"),
                            PendingIntent.getBroadcast(
                                this.context,
                                app.id,
                                Intent("com.welsavel.android.apps.widget_presentation.widget3rows_sti.ACTION_CLICK")
                                    .setClass(this.context, clazz).putExtra(
                                        "app_data",
                                        AppData(
                                            app.id,
                                            app.appId,
                                            app.url,
                                            app.name,
                                            app.type,
                                            app.position
                                        )
                                    ),
                                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                            )
                        )
                    }
            }

            // A partial update merges these views into the widget's current layout instead of
            // replacing it.
            this@NewsStiWidgetProvider.appWidgetManager.partiallyUpdateAppWidgetWithTryCatch(id, views)
        }
    }

    /**
     * Periodic apps refresh at the remote-config APPS interval in milliseconds. The initial delay
     * equals the interval, so the first run comes one interval after scheduling, not right away.
     * REPLACE under the unique name workTag.name swaps any existing schedule for this one.
     */
    fun scheduleRefreshAppsWorkRequest(context: Context) {
        val interval = remoteConfigManager.getInterval(IntervalType.APPS)
        Timber.tag("Widget").d("Apps refresh interval: $interval")

        val constraints = Constraints.Builder().setRequiredNetworkType(
            NetworkType.CONNECTED
        ).setRequiresStorageNotLow(true).build()

        val data = workDataOf(
            "EXTRA_WIDGET_TAG" to workTag.name,
            "EXTRA_APPS_MAX_NUMBER" to maxNumberOfApps,
            "EXTRA_CLASS_NAME" to clazz.name
        )

        val request = PeriodicWorkRequestBuilder<UpdateAppsWorker>(
            interval, TimeUnit.MILLISECONDS
        ).addTag(
            workTag.name
        ).setInputData(data).setConstraints(constraints).setInitialDelay(
            interval, TimeUnit.MILLISECONDS
        ).build()

        WorkManagerImpl.getInstance(context)
            .enqueueUniquePeriodicWork(workTag.name, ExistingPeriodicWorkPolicy.REPLACE, request)

    }

    /**
     * Cancelling by tag first also drops any pending one-time retry from handleAppsResponse before
     * the periodic job is enqueued again.
     */
    internal fun rescheduleAppsUpdate(context: Context) {
        WorkManagerImpl.getInstance(context).cancelAllWorkByTag(workTag.name)
        scheduleRefreshAppsWorkRequest(context)
    }

    /**
     * Redraws the widget part named by an update broadcast ("news_part", "weather_part",
     * "apps_part", or everything for null).
     */
    internal suspend fun handleUpdateAction(part: String?, appWidgetIds: IntArray?, context: Context) =
        UpdatePartAction(part, this, appWidgetIds, context).run(scope)

    /**
     * The refresh alarm armed by an app tap: redraws the apps if enough uninstalled ones remain.
     */
    internal suspend fun handleRefreshAction() = RefreshAppsAction(this).run()

    /**
     * A tap on an error view: fetches again what the cache lacks, for the tapped widget.
     */
    internal suspend fun handleRefreshActionAfterError(context: Context, intent: Intent) =
        RefreshAfterErrorAction(this, context, intent).run()

    /**
     * The content-rotation alarm: moves the stored articles on by one page and redraws them.
     */
    internal suspend fun handleRotateContent(appWidgetIds: IntArray) =
        RotateContentAction(this, appWidgetIds).run()

    /**
     * Redraws news and apps from the stored data, leaving the header as it is.
     */
    internal suspend fun updateNewsAndAppsPart(appWidgetIds: IntArray, context: Context) {
        // The apps redraw starts only after the news call returns.
        handleUpdateAction("news_part", appWidgetIds, context)
        handleUpdateAction("apps_part", appWidgetIds, context)
    }
}
