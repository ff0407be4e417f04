package com.welsavel.android.apps.widget_domain.repository

import com.welsavel.android.apps.common_domain.domain.Either
import com.welsavel.android.apps.common_domain.domain.Failure
import com.welsavel.android.apps.widget_domain.entity.LocalWidgetArticle

/**
 * Declares how widget articles are fetched from a server and stored in and read from a local
 * database.
 */
interface WidgetRepository {
    // Remote
    suspend fun getArticlesFromServer(): Either<out Failure, List<LocalWidgetArticle>>

    // Db
    suspend fun getArticlesFromDbAsync(): List<LocalWidgetArticle>
    /**
     * This non-suspending read lets callers outside a coroutine get the stored articles, unlike
     * getArticlesFromDbAsync.
     */
    fun getArticlesFromDbSync(): List<LocalWidgetArticle>
    suspend fun insertArticles(articles: List<LocalWidgetArticle>)
}
