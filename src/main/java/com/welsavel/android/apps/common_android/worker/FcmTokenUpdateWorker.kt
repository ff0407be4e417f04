/*
 * A WorkManager coroutine worker that reads an FCM token and an instance id from its input data
 * and passes them to FcmTokenUpdateNotifier on the default dispatcher. Missing or blank input ends
 * the work as failed. The first foldTyped branch of the notifier's result asks for a retry and the
 * second reports success. The nested Factory builds each worker by resolving the notifier and the
 * dispatcher from their Providers at the moment create runs.
 */
package com.welsavel.android.apps.common_android.worker

import android.content.Context

import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters

import com.welsavel.android.apps.common_android.di.ChildWorkerFactory
import com.welsavel.android.apps.common_android.token.FcmTokenUpdateNotifier
import com.welsavel.android.apps.common_domain.DispatcherProvider

import javax.inject.Provider

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class FcmTokenUpdateWorker(
    context: Context,
    params: WorkerParameters,
    private val notifier: FcmTokenUpdateNotifier,
    private val defaultDispatcher: CoroutineDispatcher
) : CoroutineWorker(context, params)
{
    override suspend fun doWork(): Result = withContext(defaultDispatcher) {
        val fcmToken = inputData.getString("key_fcm_token")
        val instanceId = inputData.getString("key_instance_id")
        // The input data stays the same on every attempt, so a retry could not succeed. failure()
        // stops the work rather than scheduling it again.
        if (fcmToken.isNullOrBlank() || instanceId.isNullOrBlank())
        {
            return@withContext Result.failure()
        }

        sendToken(fcmToken, instanceId)
    }

    private suspend fun sendToken(fcmToken: String, instanceId: String): Result
    {
        // Returning retry lets WorkManager run the work again under the request's backoff policy.
        return notifier.notify(fcmToken, instanceId).foldTyped(
            { Result.retry() },
            { Result.success() }
        )
    }

    class Factory(
        private val notifier: Provider<FcmTokenUpdateNotifier>,
        private val dispatcherProvider: Provider<DispatcherProvider>
    ) : ChildWorkerFactory
    {
        // Both dependencies are taken from their Providers here, when the worker is built, and not
        // when the factory is constructed.
        override fun create(appContext: Context, params: WorkerParameters): ListenableWorker
        {
            return FcmTokenUpdateWorker(
                appContext,
                params,
                notifier.get(),
                dispatcherProvider.get().default()
            )
        }
    }
}
