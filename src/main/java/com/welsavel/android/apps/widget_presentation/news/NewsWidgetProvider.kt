/*
 * An abstract provider for news app widgets that turns broadcasts into article loads, arrow
 * scrolling and view refreshes. Subclasses supply the RemoteViewsService class and the articles
 * per scroll. The lateinit collaborators must be set before any broadcast arrives. Asynchronous
 * work runs in one shared IO coroutine scope. An update broadcast fans out to updateNewsPart for
 * each widget id. That method wires the list adapter, click intents and attribution, pushes a
 * partial update and arms a rotation alarm. The alarm's ACTION_NEXT comes back through onReceive,
 * scrolls, and arms the alarm again, so rotation keeps going as long as the interval stays
 * positive.
 */
package com.welsavel.android.apps.widget_presentation.news

import android.app.AlarmManager
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.RemoteViews
import android.widget.RemoteViewsService

import androidx.work.impl.WorkManagerImpl

import com.welsavel.android.apps.analytics.WidgetClickedArrowLeftEvent
import com.welsavel.android.apps.analytics.WidgetClickedArrowRightEvent
import com.welsavel.android.apps.common_domain.WidgetType
import com.welsavel.android.apps.common_domain.domain.Either
import com.welsavel.android.apps.common_domain.domain.Failure
import com.welsavel.android.apps.news.R
import com.welsavel.android.apps.widget_domain.repository.WidgetRepository
import com.welsavel.android.apps.widget_presentation.ArrowsClickHandler
import com.welsavel.android.apps.widget_presentation.BaseWidgetProvider
import com.welsavel.android.apps.widget_presentation.HeaderViewCreatorImpl
import com.welsavel.android.apps.widget_presentation.NewsViewCreatorImpl
import com.welsavel.android.apps.widget_presentation.WidgetIntentCreator
import com.welsavel.android.apps.widget_presentation.utils.drawableToBitmap
import com.welsavel.android.apps.widget_presentation.utils.getRemoteViews
import com.welsavel.android.apps.widget_presentation.utils.getWidgetId
import com.welsavel.android.apps.widget_presentation.utils.partiallyUpdateAppWidgetWithTryCatch
import com.welsavel.android.apps.widget_presentation.utils.setExactWithTryCatch

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

import timber.log.Timber

abstract class NewsWidgetProvider : BaseWidgetProvider(), NewsDataHandler, ArrowsClickHandler {

    /**
     * Used both for cached database reads and for server fetches; reading any of these lateinit
     * fields before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var repository: WidgetRepository

    lateinit var alarmManager: AlarmManager

    lateinit var intentCreator: WidgetIntentCreator

    lateinit var headerViewCreatorFactory: HeaderViewCreatorImpl.Factory

    lateinit var viewCreatorFactory: NewsViewCreatorImpl.Factory

    /**
     * Backed by a plain Job, so an uncaught exception in one launched coroutine cancels the scope
     * together with its other coroutines.
     */
    private val scope = CoroutineScope(Job() + Dispatchers.IO)

    abstract val serviceClass: Class<out RemoteViewsService>

    /**
     * Passed to onArrowClick as numberOfArticlesPerScroll for both arrow directions.
     */
    abstract val articlesNumber: Int

    override fun onAppWidgetOptionsChanged(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        widgetOptions: Bundle
    ) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, widgetOptions)

        // Both sizes are read only for the log line; the actual reaction to a resize is notifying
        // the articles list so its adapter reloads.
        val minWidth = widgetOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH)
        val maxHeight = widgetOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT)

        Timber.tag(TAG).d("App Widget $appWidgetId resized to $minWidth $maxHeight")

        appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetId, R.id.articlesLayout)
    }

    override fun onDisabled(context: Context) {
        super.onDisabled(context)
        // After the last news widget is removed, cancel periodic updates.
        if (!isOtherNewsWidgetsPlaced(context, clazz)) {
            // Runs only when isOtherNewsWidgetsPlaced reports no other widget of clazz, so
            // removing one of several news widget types keeps the shared work alive.
            val workManager = WorkManagerImpl.getInstance(context)
            workManager.cancelAllWorkByTag("news_update")
            scope.cancel()
        }
    }

    override fun onEnabled(context: Context) {
        super.onEnabled(context)

        // The database count is read off the main thread, and the server is queried only when the
        // cache is empty, so enabling a widget with cached articles causes no network request.
        scope.launch {
            val articlesCount = repository.getArticlesFromDbAsync().size
            if (articlesCount == 0) {
                performRequestForGettingWidgetArticles(context)
            }
        }

        // create refresh news work request
        scheduleRefreshNewsWorkRequest(
            context = context, remoteConfigManager = remoteConfigManager,
        )
    }

    override fun onReceive(context: Context, intent: Intent) {
        // Only the two arrow branches use this id; the update branch works on all ids of the
        // provider.
        val widgetId = intent.getWidgetId()
        when (intent.action) {
            "com.welsavel.android.apps.news.ACTION_NEXT" -> {
                // isOnFirstEnabledFire comes from the extra_auto flag, defaulting to false, so
                // taps and alarm-driven rotations can be told apart.
                scope.launch {
                    onArrowClick(
                        intent = intent,
                        appWidgetId = widgetId,
                        manager = appWidgetManager,
                        analyticsManager = analyticsManager,
                        arrowClickEvent = WidgetClickedArrowRightEvent(widgetType.type),
                        action = "com.welsavel.android.apps.news.ACTION_NEXT",
                        repository = repository,
                        numberOfArticlesPerScroll = articlesNumber,
                        isOnFirstEnabledFire = intent.getBooleanExtra("extra_auto", false),
                    )

                    // Re-arming after every next step is what keeps automatic rotation running;
                    // the previous branch does not re-arm.
                    setRotateContentAlarm(getRemoteViews(context, widgetType), widgetId)
                }
                // Returning skips super.onReceive, so the base dispatch never sees the custom
                // arrow actions.
                return
            }

            "com.welsavel.android.apps.news.ACTION_PREVIOUS" -> {
                scope.launch {
                    onArrowClick(
                        intent = intent,
                        appWidgetId = widgetId,
                        manager = appWidgetManager,
                        analyticsManager = analyticsManager,
                        arrowClickEvent = WidgetClickedArrowLeftEvent(widgetType.type),
                        action = "com.welsavel.android.apps.news.ACTION_PREVIOUS",
                        repository = repository,
                        numberOfArticlesPerScroll = articlesNumber,
                        isOnFirstEnabledFire = false
                    )
                }
                return
            }

            AppWidgetManager.ACTION_APPWIDGET_UPDATE -> {
                // Rescheduling waits for the remote config fetch callback, while the refresh below
                // proceeds immediately with the current config.
                remoteConfigManager.fetchRemoteConfig {
                    rescheduleNewsUpdate(context, remoteConfigManager)
                }
                val appWidgetIds = getAppWidgetIds(context)
                fireWidgetHeartbeatEvents(context, appWidgetIds)
                // A missing or unknown widget_part value falls to the else branch, which refreshes
                // the weather header first and then the news list; this local shadows the
                // widgetType property only inside this branch.
                val widgetType = intent.getStringExtra("widget_part")
                when (widgetType) {
                    "news_part" -> {
                        Timber.tag(TAG).d("onUpdate news")
                        updateNews(appWidgetIds)
                    }
                    "weather_part" -> {
                        Timber.tag(TAG).d("onUpdate weather")
                        updateWeatherPart(appWidgetIds)
                    }
                    else -> {
                        Timber.tag(TAG).d("onUpdate both")
                        updateWeatherPart(appWidgetIds)
                        updateNews(appWidgetIds)
                    }
                }
                // The update broadcast is handled fully here, so the base onUpdate is not reached
                // for it.
                return
            }
            // Re-enable the update job after new package update
            Intent.ACTION_MY_PACKAGE_REPLACED -> {
                //cancel old workers if they are still in the system
                Timber.tag(TAG).d("canceled old workers")
                // Work is cancelled under three fixed tags before rescheduling.
                WorkManagerImpl.getInstance(context).cancelAllWorkByTag("widget_news_4x2_update")
                WorkManagerImpl.getInstance(context).cancelAllWorkByTag("widget_news_5x3_update")
                WorkManagerImpl.getInstance(context).cancelAllWorkByTag("widget_news_4x4_update")
                rescheduleNewsUpdate(context, remoteConfigManager)
                return
            }
        }
        // Every other action, such as enable, disable or options changes, goes to the base class,
        // which dispatches to the overrides above.
        super.onReceive(context, intent)
    }

    private suspend fun performRequestForGettingWidgetArticles(context: Context) {
        // Only the last placed widget is refreshed after a fetch; with no widgets placed it is
        // null and a successful fetch updates no views.
        val lastWidget = getAppWidgetIds(context).lastOrNull()
        when (val result = repository.getArticlesFromServer()) {
            is Either.Right -> {
                lastWidget?.let { scope.launch { updateNewsPart(widgetId = it) } }
            }

            is Either.Left -> {
                val error = result.a
                // Only a network connection failure queues a reconnect work request; every other
                // failure is just logged.
                if (error == Failure.NetworkConnection) {
                    performReconnectWorkRequestForGettingNews(context)
                } else {
                    Timber.tag(TAG).d("Error: $error")
                }

            }
        }
    }

    private fun setRotateContentAlarm(remoteViews: RemoteViews, widgetId: Int) {
        // The value is added to currentTimeMillis, so it is in milliseconds: 60000 fires one
        // minute later, and zero or a negative value disables rotation. RTC alarms do not wake a
        // sleeping device.
        val alarmTime = remoteConfigManager.newsWidgetContentRotationInterval
        Timber.tag(TAG).d("Alarm manager time: $alarmTime")
        if (alarmTime > 0L) {
            alarmManager.setExactWithTryCatch(
                AlarmManager.RTC, (System.currentTimeMillis() + alarmTime),
                intentCreator.getIntentWithActionAndWidgetId(
                    remoteViews = remoteViews,
                    viewId = R.id.next,
                    widgetId = widgetId,
                    action = "com.welsavel.android.apps.news.ACTION_NEXT",
                    autoRotate = true,
                    requestCode = widgetId + widgetId,
                    clazz = clazz,
                )
            )
        }
    }

    /**
     * Returns the first cached article's dataProvider, or an empty string when the cache is empty.
     */
    private suspend fun getContentProvider(provider: NewsWidgetProvider): String {
        val articles = provider.repository.getArticlesFromDbAsync()
        return if (articles.isNotEmpty()) {
            articles.first().dataProvider
        } else {
            ""
        }
    }

    private suspend fun updateNewsPart(widgetId: Int) {
        val viewCreator = viewCreatorFactory.create(widgetType)
        val serviceClass = serviceClass
        val clazz = clazz
        val contentProvider = getContentProvider(this@NewsWidgetProvider)
        // Setup news layout
        val intent = Intent(
            viewCreator.context, serviceClass
        ).apply {
            putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
            putExtra("widget_type", viewCreator.widgetType.name)
            // Putting the intent's own URI in its data makes intents for different widget ids
            // unequal, so the system does not share one adapter factory across widgets.
            data = Uri.parse(this.toUri(Intent.URI_INTENT_SCHEME))
        }
        val remoteViews = getRemoteViews(viewCreator.context, viewCreator.widgetType)

        // Arrow bitmaps are skipped for both three-row types, but click wiring below skips only
        // NEWS_3_ROWS, so NEWS_3_ROWS_STI gets arrow click intents without these bitmaps.
        if ((viewCreator.widgetType != WidgetType.NEWS_3_ROWS) && (viewCreator.widgetType != WidgetType.NEWS_3_ROWS_STI)) {
           remoteViews.setImageViewBitmap(
                R.id.arrowRightIcon,
                drawableToBitmap(viewCreator.context, R.drawable.ic_arrow_right)
            )

            remoteViews.setImageViewBitmap(
                R.id.arrowLeftIcon,
                drawableToBitmap(viewCreator.context, R.drawable.ic_arrow_left)
            )
        }

        val creator = viewCreator.intentCreator
        // Setup click actions
        if (viewCreator.widgetType != WidgetType.NEWS_3_ROWS) {
            creator.setOpenScreenIntent(remoteViews, R.id.moreNews, null)
            creator.setOnClickPendingIntent(
                remoteViews, R.id.arrowRightIcon, widgetId, "com.welsavel.android.apps.news.ACTION_NEXT", clazz = clazz
            )
            creator.setOnClickPendingIntent(
                remoteViews, R.id.arrowLeftIcon, widgetId, "com.welsavel.android.apps.news.ACTION_PREVIOUS", clazz = clazz
            )
        }
        creator.setOpenStoryIntent(remoteViews)
        remoteViews.setRemoteAdapter(R.id.articlesLayout, intent)
        viewCreator.setProviderAttributionText(remoteViews, contentProvider)
        // update widget
        appWidgetManager.notifyAppWidgetViewDataChanged(widgetId, R.id.articlesLayout)
        appWidgetManager.partiallyUpdateAppWidgetWithTryCatch(widgetId, remoteViews)
        // Set rotation alarm
        setRotateContentAlarm(remoteViews, widgetId)
    }

    private fun updateNews(appWidgetIds: IntArray) {
        // Each widget gets its own coroutine, so refreshes run concurrently and finish in no fixed
        // order.
        for (widgetId in appWidgetIds) {
            scope.launch {
                updateNewsPart(widgetId)
            }
        }
    }

    private fun updateWeatherPart(appWidgetIds: IntArray) {
        // One header view is built once and applied to every id in the array.
        val headerViewCreator = headerViewCreatorFactory.create(widgetType)
        val remoteViews = headerViewCreator.createHeaderView()
        appWidgetManager.partiallyUpdateAppWidgetWithTryCatch(appWidgetIds, remoteViews)
    }

    companion object {
        private const val TAG = "Widget"
    }
}
