/*
 * Keeps one article list per category in memory, keyed by the category's string value, with every
 * map access inside a synchronized block on the map. Clearing also holds a coroutine Mutex and
 * saving switches to singleThreadDispatcher, while reads run on the caller's thread without
 * suspending.
 */
package com.welsavel.android.apps.news_data.feed

import androidx.collection.ArrayMap

import com.welsavel.android.apps.common_domain.domain.CategoryIdd
import com.welsavel.android.apps.news_domain.entity.Article

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class NewsCacheImpl(
    private val singleThreadDispatcher: CoroutineDispatcher,
) : NewsCache {
    private val cachedArticlesPerCategory: ArrayMap<String, List<Article>> = ArrayMap()
    private val mutex = Mutex()
    override suspend fun clearCacheForCategory(id: CategoryIdd): Unit = mutex.withLock {
        synchronized(cachedArticlesPerCategory) { cachedArticlesPerCategory.remove(id.value) }
    }

    override suspend fun saveArticles(id: CategoryIdd, articles: List<Article>) {
        withContext(singleThreadDispatcher) {
            synchronized(cachedArticlesPerCategory) { cachedArticlesPerCategory[id.value] = articles }
        }
    }

    override fun getFeedForCategory(id: CategoryIdd): List<Article>? {
        return synchronized(cachedArticlesPerCategory) { cachedArticlesPerCategory.getOrDefault(id.value, null) }
    }

    override fun getArticle(categoryId: String, articleId: String): Article? {
        // Looks up the list under the raw category string and returns the first article whose id
        // matches, or null if either the category or the article is absent.
        return synchronized(cachedArticlesPerCategory) { cachedArticlesPerCategory.getOrDefault(categoryId, null) }?.firstOrNull { article ->
            article.id == articleId
        }
    }

    override fun hasData(id: CategoryIdd): Boolean {
        // True for any stored key, including one saved with an empty list.
        return synchronized(cachedArticlesPerCategory) { cachedArticlesPerCategory.containsKey(id.value) }
    }
}
