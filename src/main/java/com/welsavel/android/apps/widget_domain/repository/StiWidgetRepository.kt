/*
 * Declares server and database access for app lists, plus a filter that narrows a list of apps by
 * index range and count.
 */
package com.welsavel.android.apps.widget_domain.repository

import com.welsavel.android.apps.common_domain.domain.Either
import com.welsavel.android.apps.common_domain.domain.Failure
import com.welsavel.android.apps.widget_domain.entity.LocalWidgetApp

interface StiWidgetRepository {

    // Remote
    suspend fun getAppsFromServerOld(): Either<out Failure, List<LocalWidgetApp>>

    // Db
    suspend fun getAppsFromDB(): List<LocalWidgetApp>

    /**
     * This is the only non-suspending member, so it can be called outside a coroutine.
     */
    fun filterApps(
        apps: List<LocalWidgetApp>,
        startIndex: Int,
        endIndex: Int,
        numberOfApps: Int
    ): List<LocalWidgetApp>
}
