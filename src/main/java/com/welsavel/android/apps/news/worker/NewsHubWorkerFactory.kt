/*
 * Routes WorkManager's worker creation to child factories held in an injected map keyed by worker
 * class. createWorker resolves the class name, finds a matching entry and delegates to that
 * entry's factory.
 */
package com.welsavel.android.apps.news.worker

import android.content.Context

import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters

import com.welsavel.android.apps.common_android.di.ChildWorkerFactory

import javax.inject.Inject
import javax.inject.Provider

class NewsHubWorkerFactory @Inject constructor(
    private val workerFactories: @JvmSuppressWildcards Map<Class<out ListenableWorker>, Provider<ChildWorkerFactory>>
) : WorkerFactory() {

    override fun createWorker(
        appContext: Context,
        workerClassName: String,
        workerParameters: WorkerParameters
    ): ListenableWorker? {
        // Returning null lets WorkManager fall back to its default creation for names this factory
        // cannot handle.
        val workerClass = try {
            Class.forName(workerClassName)
        } catch (e: ClassNotFoundException) {
            return null
        }
        // The first entry whose key is the requested class or a subclass of it is used.
        val foundEntry =
            workerFactories.entries.find { workerClass.isAssignableFrom(it.key) }
        val factoryProvider = foundEntry?.value
            ?: return null
        val factory = factoryProvider.get()
        return factory?.create(appContext, workerParameters)
    }
}
