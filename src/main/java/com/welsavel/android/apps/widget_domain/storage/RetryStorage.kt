package com.welsavel.android.apps.widget_domain.storage

interface RetryStorage {
    /**
     * Reading the count and advancing it happen in one call; resetRetryCount starts it over.
     */
    fun getAndIncrementRetryCount(): Int

    /**
     * Plain read and write of the same count, for callers that set it themselves.
     */
    fun getRetryCount(): Int

    fun saveRetryCount(count: Int)

    fun resetRetryCount()
}
