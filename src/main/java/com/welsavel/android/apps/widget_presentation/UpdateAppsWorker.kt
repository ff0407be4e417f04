/*
 * Coroutine WorkManager job that fetches the app list from the repository and resets the stored
 * rotation window to start at the first app. It schedules rotation when there are more apps than
 * the widget shows, preloads the app images with Glide, then broadcasts an apps_part update to the
 * provider class named in the input. A failed fetch (Either.Left) returns retry so WorkManager
 * runs it again, and a missing tag or class name returns failure. The Factory takes each
 * dependency from its Provider every time it creates a worker.
 */
package com.welsavel.android.apps.widget_presentation

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import com.welsavel.android.apps.common_android.UpdateBroadcastSender
import com.welsavel.android.apps.common_android.di.ChildWorkerFactory
import com.welsavel.android.apps.common_domain.RemoteConfigManager
import com.welsavel.android.apps.common_domain.domain.Either
import com.welsavel.android.apps.widget_domain.WorkTag
import com.welsavel.android.apps.widget_domain.repository.StiWidgetRepository
import com.welsavel.android.apps.widget_domain.storage.RotationIndexesStorage
import com.welsavel.android.apps.widget_presentation.utils.loadImagesWithGlide
import com.welsavel.android.apps.widget_presentation.utils.scheduleRotationRequest
import javax.inject.Provider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UpdateAppsWorker(
    private val context: Context,
    params: WorkerParameters,
    private val widgetRepository: StiWidgetRepository,
    private val remoteConfigManager: RemoteConfigManager,
    private val indexesStorage: RotationIndexesStorage,
    private val sender: UpdateBroadcastSender
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        return withContext(Dispatchers.IO) {
            val typeTag = inputData.getString("EXTRA_WIDGET_TAG")
            // A missing maximum defaults to 0, which makes the end index 0 and schedules rotation
            // for any non-empty list.
            val maxDisplayedApps = inputData.getInt("EXTRA_APPS_MAX_NUMBER", 0)
            val className: String? = inputData.getString("EXTRA_CLASS_NAME")
            when (val result = widgetRepository.getAppsFromServerOld()) {
                is Either.Right -> {
                    // The input is checked only after a successful fetch, so a failed fetch with
                    // incomplete input still retries rather than failing.
                    if (typeTag == null || className == null) return@withContext Result.failure()
                    // valueOf throws IllegalArgumentException if the tag names no WorkTag
                    // constant.
                    val widgetType = WorkTag.valueOf(typeTag)
                    val apps = result.b
                    val size = apps.size
                    indexesStorage.saveStartIndex(0)
                    // The end index is the smaller of size and maximum. For example, 12 apps with
                    // a maximum of 5 give the window 0..5 and schedule rotation, while 3 apps give
                    // 0..3 and no rotation.
                    indexesStorage.saveEndIndex(if (size < maxDisplayedApps) size else maxDisplayedApps)
                    if (size > maxDisplayedApps) {
                        scheduleRotationRequest(
                            remoteConfigManager,
                            context,
                            widgetType,
                            maxDisplayedApps,
                            size,
                            className,
                            null
                        )
                    }
                    loadImagesWithGlide(context, result.b)
                    sender.sendUpdateBroadcast(className = className, widgetPart = "apps_part")
                    Result.success()
                }
                is Either.Left -> {
                    Result.retry()
                }
            }

        }
    }

    class Factory(
        private val widgetRepository: Provider<StiWidgetRepository>,
        private val remoteConfigManager: Provider<RemoteConfigManager>,
        private val indexesStorage: Provider<RotationIndexesStorage>,
        private val sender: Provider<UpdateBroadcastSender>
    ) : ChildWorkerFactory {
        override fun create(appContext: Context, params: WorkerParameters): ListenableWorker {
            return UpdateAppsWorker(
                appContext,
                params,
                widgetRepository.get(),
                remoteConfigManager.get(),
                indexesStorage.get(),
                sender.get()
            )
        }
    }
}
