/*
 * On any broadcast it receives, logs the action and enqueues a one-time StartupWorker run through
 * WorkManager. The run waits until device storage is not low.
 */
package com.welsavel.android.apps.news

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.work.Constraints
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.welsavel.android.apps.news.worker.StartupWorker
import timber.log.Timber

class StartupReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        Timber.d("onReceive ${intent.action}")
        val workManagerInstance = WorkManager.getInstance(context)
        val constraints = Constraints.Builder()
            .setRequiresStorageNotLow(true)
            .build()
        workManagerInstance.apply {
            val startupWorkRequest = OneTimeWorkRequest.Builder(StartupWorker::class.java)
                .setConstraints(constraints)
                .build()
            // Plain enqueue does no deduplication, so every broadcast adds a separate request.
            enqueue(startupWorkRequest)
        }
    }
}
