/*
 * Runs as background work that loads an article for the push type given in the input data and
 * posts it as a system notification. doWork reads the push type and notification id, builds a
 * loader, and maps the loader's Either result to a work outcome. A Right value goes to
 * handleArticle, which attaches a tap intent and posts the notification. The nested Factory takes
 * fresh dependencies from providers for each worker it builds, so it can serve as a child factory
 * of the app's worker factory.
 */
package com.welsavel.android.apps.news.worker

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.core.content.ContextCompat
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters

import com.welsavel.android.apps.common_android.di.ChildWorkerFactory
import com.welsavel.android.apps.common_domain.DispatcherProvider
import com.welsavel.android.apps.common_domain.RemoteConfigManager
import com.welsavel.android.apps.common_domain.domain.Either
import com.welsavel.android.apps.news.AppActivity
import com.welsavel.android.apps.news.notifications.NotificationCreator
import com.welsavel.android.apps.news_domain.FeatureNotAvailable
import com.welsavel.android.apps.news_domain.entity.NotificationArticle
import com.welsavel.android.apps.news_domain.push.ArticleLoaderFactory
import com.welsavel.android.apps.news_domain.push.LocalNewsArticleLoader

import javax.inject.Inject
import javax.inject.Provider

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Input data keys and the push type value; code that enqueues this worker must use the same
 * strings, and WORKER_LOCAL_NEWS is the only push type doWork accepts.
 */
private const val WORKER_KEY_PUSH_TYPE = "key_push_type"
private const val WORKER_KEY_NOTIFICATION_ID = "key_notification_id"
private const val WORKER_LOCAL_NEWS = "local_news"

class AutomatedPushWorker(
    context: Context,
    params: WorkerParameters,
    private val articleLoaderFactory: ArticleLoaderFactory,
    private val notificationCreator: NotificationCreator,
    private val ioDispatcher: CoroutineDispatcher,
    private val remoteConfigManager: RemoteConfigManager
) : CoroutineWorker(context, params) {
    /**
     * All loading and posting runs on the injected IO dispatcher. Any IllegalArgumentException
     * thrown inside the try, not only the one from the push type switch, ends as a permanent
     * failure, while other exceptions leave doWork.
     */
    override suspend fun doWork(): Result = withContext(ioDispatcher) {
        try {
            // Load article from specific loader
            val articleLoader = when (inputData.getString(WORKER_KEY_PUSH_TYPE) ?: "") {
                // A missing push type becomes the empty string and falls to the else branch, which
                // throws and is caught below as failure. The loader is built fresh from the
                // factory's settings, location repository and repository.
                WORKER_LOCAL_NEWS ->
                    LocalNewsArticleLoader(
                        articleLoaderFactory.settings,
                        articleLoaderFactory.locationRepository,
                        articleLoaderFactory.repository
                    )
                else -> throw IllegalArgumentException()
            }
            // A missing id defaults to 0. The same id is used for the notification and as the
            // PendingIntent request code.
            val notificationId = inputData.getInt(WORKER_KEY_NOTIFICATION_ID, 0)
            when(val response = articleLoader.loadArticle()) {
                is Either.Left -> {
                    // FeatureNotAvailable counts as permanent, so the job fails for good; any
                    // other Left is treated as transient and WorkManager schedules the work again.
                    if (response.a is FeatureNotAvailable) {
                        Result.failure()
                    } else {
                        Result.retry()
                    }
                }
                is Either.Right -> {
                    handleArticle(response.b, notificationId)
                }
            }
        } catch (e: IllegalArgumentException) {
            // Unsupported push type
            Result.failure()
        }
    }

    /**
     * Returns success whether or not the creator yields a builder; a null builder means nothing is
     * posted.
     */
    private suspend fun handleArticle(article: NotificationArticle, notificationId: Int): Result {
        val notification = notificationCreator.createNotification(article)

        if (notification != null) {
            // Extras carried to AppActivity on tap. A null provider is sent as an empty string,
            // and push_type is set to type_daily_top whatever push type came in.
            val bundle = Bundle().apply {
                putString("article_id", article.id)
                putString("url", article.url)
                putString("publish_date", article.publishDate)
                putString("title", article.title)
                putString("category", article.categoryId.value)
                putString("provider_name", article.provider ?: "")
                putString("content_provider", article.contentProvider)
                putString("push_type", "type_daily_top")
            }

            // CLEAR_TOP clears the activities above an AppActivity already in the task instead of
            // stacking a new copy on top of them.
            val tapIntent = Intent(applicationContext, AppActivity::class.java).apply {
                flags =
                    Intent.FLAG_ACTIVITY_CLEAR_TOP
                putExtras(bundle)
                putExtra("is_notification_intent", true)
            }

            // FLAG_ONE_SHOT lets the intent be sent once, and FLAG_IMMUTABLE keeps the extras set
            // here from being changed by whoever sends it.
            val pendingIntent = PendingIntent.getActivity(
                applicationContext,
                notificationId,
                tapIntent,
                (
                    PendingIntent.FLAG_ONE_SHOT or
                        PendingIntent.FLAG_IMMUTABLE
                    )
            )

            notification.setContentIntent(pendingIntent)
            val notificationManager = ContextCompat.getSystemService(
                applicationContext,
                NotificationManager::class.java
            )

            // When the remote flag is on, the creator's summary notification is posted under the
            // fixed id 0 before the article notification, so it is refreshed on each run.
            if (remoteConfigManager.notificationStacked) {
                // getSystemService may return null; then nothing is posted, yet the work still
                // reports success.
                notificationManager?.notify(
                    0,
                    notificationCreator.getSummaryNotification(applicationContext)
                )
            }
            notificationManager?.notify(notificationId, notification.build())
        }

        return Result.success()
    }

    /**
     * Each create call asks every provider again, so each worker gets whatever instances the
     * injection scope hands out at that moment.
     */
    class Factory @Inject constructor(
        private val loaderFactoryProvider: Provider<ArticleLoaderFactory>,
        private val creatorProvider: Provider<NotificationCreator>,
        private val dispatcherProvider: Provider<DispatcherProvider>,
        private val remoteConfigManager: Provider<RemoteConfigManager>
    ) : ChildWorkerFactory {
        override fun create(appContext: Context, params: WorkerParameters): ListenableWorker =
            AutomatedPushWorker(
                appContext,
                params,
                loaderFactoryProvider.get(),
                creatorProvider.get(),
                dispatcherProvider.get().io(),
                remoteConfigManager.get()
            )
    }
}
