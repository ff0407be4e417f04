/*
 * Schedules news refresh through WorkManager using default interface methods. Periodic and
 * one-time requests both run UpdateNewsWorker under the same constraints: connected network and
 * storage not low. They share the "news_update" tag, so rescheduleNewsUpdate can cancel them all
 * by tag before enqueuing a new unique periodic request with the interval from remote config.
 * isOtherNewsWidgetsPlaced reports whether any news widget provider other than the given one has
 * placed widgets.
 */
package com.welsavel.android.apps.widget_presentation.news

import android.appwidget.AppWidgetProvider
import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.impl.WorkManagerImpl
import com.welsavel.android.apps.common_domain.IntervalType
import com.welsavel.android.apps.common_domain.RemoteConfigManager
import com.welsavel.android.apps.widget_presentation.utils.getWidgetIds
import com.welsavel.android.apps.widget_presentation.widget2rows.Widget2RowsProvider
import com.welsavel.android.apps.widget_presentation.widget3rows.Widget3RowsProvider
import com.welsavel.android.apps.widget_presentation.widget3rows_sti.Widget3RowsStiProvider
import com.welsavel.android.apps.widget_presentation.widget4rows.Widget4RowsProvider
import timber.log.Timber
import java.util.concurrent.TimeUnit

interface NewsDataHandler : BaseNewsDataHandler {

    /**
     * Drops clazz from the list, then asks each remaining provider for its widget ids and is true
     * as soon as one has any. For example, passing Widget2RowsProvider checks only the other three
     * providers.
     */
    fun isOtherNewsWidgetsPlaced(context: Context, clazz: Class<*>) =
        NEWS_PROVIDERS_LIST.filter { it != clazz }.any { getWidgetIds(context, it).isNotEmpty() }

    /**
     * Performs a one-time reconnect work request to fetch news.
     *
     * @param context The application context
     */
    fun performReconnectWorkRequestForGettingNews(context: Context) {
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .setRequiresStorageNotLow(true)
            .build()

        // This request is enqueued without a unique name, so each call adds another one-time fetch
        // alongside the periodic schedule.
        val oneTimeWorkRequest = OneTimeWorkRequestBuilder<UpdateNewsWorker>()
            .addTag("news_update")
            .setConstraints(constraints)
            .build()

        WorkManagerImpl.getInstance(context)
            .enqueue(oneTimeWorkRequest)
    }

    /**
     * Reschedules news update work requests by canceling existing work
     * and creating a new schedule.
     *
     * @param context The application context
     */
    fun rescheduleNewsUpdate(context: Context, remoteConfigManager: RemoteConfigManager) {
        val workManager = WorkManagerImpl.getInstance(context)
        // The tag also matches one-time reconnect requests, so any of those still pending are
        // cancelled too.
        workManager.cancelAllWorkByTag("news_update")
        scheduleRefreshNewsWorkRequest(context, remoteConfigManager)
    }

    /**
     * Schedules periodic news refresh work requests.
     *
     * @param context The application context
     */
    override fun scheduleRefreshNewsWorkRequest(
        context: Context,
        remoteConfigManager: RemoteConfigManager
    ) {
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .setRequiresStorageNotLow(true)
            .build()

        // The same value is used as the repeat period and as the initial delay, so the first run
        // comes one full interval after scheduling rather than at once.
        val intervalMillis = remoteConfigManager.getInterval(IntervalType.NEWS)
        Timber.tag("Widget").d("News refresh interval: $intervalMillis")

        val periodicWorkRequest = PeriodicWorkRequestBuilder<UpdateNewsWorker>(
            intervalMillis,
            TimeUnit.MILLISECONDS
        )
            .addTag("news_update")
            .setConstraints(constraints)
            .setInitialDelay(intervalMillis, TimeUnit.MILLISECONDS)
            .build()

        // KEEP leaves a running schedule alone when another news widget kind is enabled;
        // rescheduleNewsUpdate cancels first, so a new interval still takes effect.
        WorkManagerImpl.getInstance(context)
            .enqueueUniquePeriodicWork("news_update", ExistingPeriodicWorkPolicy.KEEP, periodicWorkRequest)
    }

    companion object {
        /**
         * The widget providers that show news; isOtherNewsWidgetsPlaced checks against this list.
         */
        val NEWS_PROVIDERS_LIST: List<Class<out AppWidgetProvider>> =
            listOf(
                Widget2RowsProvider::class.java,
                Widget3RowsProvider::class.java,
                Widget3RowsStiProvider::class.java,
                Widget4RowsProvider::class.java
            )
    }
}
