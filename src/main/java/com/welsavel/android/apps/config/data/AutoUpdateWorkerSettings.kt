/*
 * Contract for persisting whether automatic update requests should be skipped.
 */
package com.welsavel.android.apps.config.data

interface AutoUpdateWorkerSettings {
    fun setShouldSkipRequests(shouldSkip: Boolean)
}
