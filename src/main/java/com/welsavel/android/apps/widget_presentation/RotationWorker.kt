/*
 * Background WorkManager task that saves a rotation window and asks the widget to redraw its apps
 * part. The start and end indexes and the target class name come from the work's input data, and
 * missing indexes default to 0. Both indexes are saved before the broadcast, so the redraw reads
 * the new window. The nested factory builds the worker with dependencies taken from Providers at
 * creation time.
 */
package com.welsavel.android.apps.widget_presentation

import android.content.Context

import androidx.work.ListenableWorker
import androidx.work.Worker
import androidx.work.WorkerParameters

import com.welsavel.android.apps.common_android.UpdateBroadcastSender
import com.welsavel.android.apps.common_android.di.ChildWorkerFactory
import com.welsavel.android.apps.widget_domain.storage.RotationIndexesStorage

import javax.inject.Provider

class RotationWorker(
    context: Context,
    params: WorkerParameters,
    val sender: UpdateBroadcastSender,
    val indexesStorage: RotationIndexesStorage
) : Worker(context, params) {

    private val startIndex = inputData.getInt("key_start_index", 0)
    private val endIndex = inputData.getInt("key_end_index", 0)
    private val className = inputData.getString("EXTRA_CLASS_NAME")

    /**
     * Without a class name the indexes are still saved but no broadcast is sent; the result is
     * success in every case.
     */
    override fun doWork(): Result {
        indexesStorage.saveStartIndex(startIndex)
        indexesStorage.saveEndIndex(endIndex)

        className?.let {
            sender.sendUpdateBroadcast(
                className = it,
                widgetPart = "apps_part"
            )
        }
        return Result.success()
    }

    class Factory(
        private val sender: Provider<UpdateBroadcastSender>,
        private val indexesStorage: Provider<RotationIndexesStorage>
    ) : ChildWorkerFactory {
        override fun create(appContext: Context, params: WorkerParameters): ListenableWorker {
            return RotationWorker(
                context = appContext,
                params = params,
                sender = sender.get(),
                indexesStorage = indexesStorage.get()
            )
        }
    }
}
