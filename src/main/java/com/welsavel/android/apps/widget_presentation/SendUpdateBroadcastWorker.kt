/*
 * WorkManager job that reads a provider class name and three update flags from its input data and
 * sends them as boolean extras of an update broadcast through UpdateBroadcastSender. The nested
 * Factory builds the worker for a ChildWorkerFactory setup, handing it the shared sender.
 */
package com.welsavel.android.apps.widget_presentation

import android.content.Context
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.welsavel.android.apps.common_android.UpdateBroadcastSender
import com.welsavel.android.apps.common_android.di.ChildWorkerFactory
import timber.log.Timber

class SendUpdateBroadcastWorker(
    context: Context,
    params: WorkerParameters,
    private val sender: UpdateBroadcastSender
) : Worker(context, params) {

    override fun doWork(): Result {
        Timber.tag("Widget").d("SendUpdateBroadcastWorker request")
        val input: Data = this.getInputData()
        // Without a class name the broadcast has no target, so the work fails outright instead of
        // retrying.
        val className: String = input.getString("EXTRA_CLASS_NAME") ?: return Result.failure()
        Timber.tag("Widget").d("className $className")
        // Missing flags read as false, so an input holding only the class name still sends a
        // broadcast, with connection_restored set to true.
        val updateContent = input.getBoolean("update_content", false)
        val updateApps = input.getBoolean("update_apps", false)
        val updateInstalledApps = input.getBoolean("update_installed_apps", false)

        val booleanExtrasMap = mapOf(
            "connection_restored" to true,
            "update_content" to updateContent,
            "update_apps" to updateApps,
            "update_installed_apps" to updateInstalledApps
        )
        Timber.tag("Widget").d("booleanExtrasMap $booleanExtrasMap")
        // The class name addresses the update broadcast to that provider.
        sender.sendUpdateBroadcast(
            className = className,
            extras = booleanExtrasMap
        )

        return Result.success()
    }

    class Factory(
        private val sender: UpdateBroadcastSender
    ) : ChildWorkerFactory {
        override fun create(appContext: Context, params: WorkerParameters): ListenableWorker {
            return SendUpdateBroadcastWorker(appContext, params, sender)
        }
    }
}
