package com.welsavel.android.apps.news.activity_status

/**
 * Utility for managing and providing visibility for
 * current states of the app activity component.
 *
 */
interface ActivityStatusProvider {

    /**
     * Provides information if AppActivity component
     * is enabled or disabled.
     *
     * @return true if explicitly enabled, false otherwise.
     */
    fun isAppActivityEnabled(): Boolean
}
