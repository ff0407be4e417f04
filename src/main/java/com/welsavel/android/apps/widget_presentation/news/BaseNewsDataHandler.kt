package com.welsavel.android.apps.widget_presentation.news

import android.content.Context
import com.welsavel.android.apps.common_domain.RemoteConfigManager

/**
 * Base interface for handling news data operations.
 */
interface BaseNewsDataHandler {

    /**
     * Schedules periodic news refresh work requests.
     *
     * @param context The application context
     */
    fun scheduleRefreshNewsWorkRequest(
        context: Context,
        remoteConfigManager: RemoteConfigManager
    )
}
