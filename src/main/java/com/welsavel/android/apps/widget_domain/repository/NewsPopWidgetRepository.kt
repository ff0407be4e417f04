/*
 * Declares the data contract for a widget that loads content and apps from a server and keeps apps
 * in a local database. Remote calls report errors through the Failure side of Either. The database
 * calls return plain lists or nothing, with no error channel in their signatures.
 */
package com.welsavel.android.apps.widget_domain.repository

import com.welsavel.android.apps.common_domain.domain.Either
import com.welsavel.android.apps.common_domain.domain.Failure
import com.welsavel.android.apps.widget_domain.entity.LocalWidgetApp
import com.welsavel.android.apps.widget_domain.entity.WidgetContent

interface NewsPopWidgetRepository {
    // Remote
    suspend fun getContentFromServer(): Either<out Failure, List<WidgetContent>>
    /**
     * Both size and lang are passed through to the server call, and lang may be null.
     */
    suspend fun getAppsFromServer(
        size: Int,
        lang: String?
    ): Either<out Failure, List<LocalWidgetApp>>

    // Db
    suspend fun getDynamicAppsFromDb(): List<LocalWidgetApp>
    suspend fun getAppsFromDB(): List<LocalWidgetApp>
    suspend fun insertApp(localWidgetApp: LocalWidgetApp)
    suspend fun deleteApp(localWidgetApp: LocalWidgetApp)
    suspend fun insertApps(apps: List<LocalWidgetApp>)
    suspend fun clearDatabase()
}
