/*
 * Per-category article storage that the repository checks before fetching; clearing and saving
 * suspend, while lookups return at once and use null for absence.
 */
package com.welsavel.android.apps.news_data.feed

import com.welsavel.android.apps.common_domain.domain.CategoryIdd
import com.welsavel.android.apps.news_domain.entity.Article

interface NewsCache {
    suspend fun clearCacheForCategory(id: CategoryIdd)
    suspend fun saveArticles(id: CategoryIdd, articles: List<Article>)
    fun getFeedForCategory(id: CategoryIdd): List<Article>?
    fun getArticle(categoryId: String, articleId: String): Article?
    fun hasData(id: CategoryIdd): Boolean
}
