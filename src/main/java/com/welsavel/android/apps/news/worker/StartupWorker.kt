/*
 * Runs background work that sets up notifications and messaging on the IO dispatcher and then
 * reports success. The nested Factory is the child factory that builds this worker from injected
 * providers, so the app's worker factory can create it.
 */
package com.welsavel.android.apps.news.worker

import android.content.Context

import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters

import com.welsavel.android.apps.common_android.di.ChildWorkerFactory
import com.welsavel.android.apps.common_domain.DispatcherProvider
import com.welsavel.android.apps.common_domain.NotificationAndMessagingInitManager

import javax.inject.Inject
import javax.inject.Provider

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

import timber.log.Timber

class StartupWorker(
    appContext: Context,
    workerParams: WorkerParameters,
    private val notificationAndMessagingInitManager: NotificationAndMessagingInitManager,
    private val ioDispatcher: CoroutineDispatcher
) : CoroutineWorker(appContext, workerParams) {
    /**
     * Success is returned once initNotificationsAndMessaging returns. An exception from it leaves
     * doWork instead of being turned into failure or retry.
     */
    override suspend fun doWork(): Result = withContext(ioDispatcher) {
        Timber.d("doWork method called")
        notificationAndMessagingInitManager.initNotificationsAndMessaging()
        Result.success()
    }

    class Factory @Inject constructor(
        private val notificationInitManager: Provider<NotificationAndMessagingInitManager>,
        private val dispatcherProvider: Provider<DispatcherProvider>
    ) : ChildWorkerFactory {
        /**
         * The lambda is invoked at once, so the IO dispatcher is fetched a single time when the
         * worker is built, the same as a direct call. The init manager also comes fresh from its
         * provider on each create call.
         */
        override fun create(appContext: Context, params: WorkerParameters): ListenableWorker =
            StartupWorker(
                appContext,
                params,
                notificationInitManager.get(),
                { dispatcherProvider.get().io() }.invoke()
            )
    }
}
