/*
 * Builds one WorkManager ListenableWorker from a context and its WorkerParameters; each
 * implementation chooses the worker type.
 */
package com.welsavel.android.apps.common_android.di

import android.content.Context

import androidx.work.ListenableWorker
import androidx.work.WorkerParameters

interface ChildWorkerFactory {
    fun create(context: Context, workerParameters: WorkerParameters): ListenableWorker
}
