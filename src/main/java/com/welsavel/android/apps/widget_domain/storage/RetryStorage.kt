package com.welsavel.android.apps.widget_domain.storage

interface RetryStorage {
    /**
     * Reading the count and advancing it happen in one call; resetRetryCount starts it over.
     */
    fun getAndIncrementRetryCount(): Int

    fun resetRetryCount()
}
