/*
 * Holds sponsored articles in memory, one list per category id, in an ArrayMap. Save and clear
 * take a coroutine Mutex, so those two writes run one at a time; reads do not take it.
 */
package com.welsavel.android.apps.ads_data.outbrain

import androidx.collection.ArrayMap
import com.welsavel.android.apps.ads_domain.entity.OutbrainAdArticle
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class SponsoredCacheImpl : SponsoredCache {
    private val mutex = Mutex()
    private val cachedArticlesPerCategory: ArrayMap<String, List<OutbrainAdArticle>> = ArrayMap()

    /**
     * Gives null for an unknown category, so callers can tell it apart from a cached empty list.
     */
    override fun getSponsoredArticles(id: String): List<OutbrainAdArticle>? {
        return cachedArticlesPerCategory.getOrDefault(id, null)
    }

    /**
     * An unknown category counts as an empty list, so a missing category and a missing article
     * both give null; the first article with a matching id wins.
     */
    override fun getArticle(categoryId: String, articleId: String): OutbrainAdArticle? {
        return cachedArticlesPerCategory
            .getOrDefault(categoryId, emptyList())
            .find { it.id == articleId }
    }

    override fun hasData(id: String): Boolean {
        return cachedArticlesPerCategory.containsKey(id)
    }

    override suspend fun save(categoryId: String, articles: List<OutbrainAdArticle>) {
        mutex.withLock {
            // Replaces the category's whole list rather than merging with it.
            cachedArticlesPerCategory[categoryId] = articles
        }
    }

    override suspend fun clearCache(categoryId: String) {
        mutex.withLock {
            cachedArticlesPerCategory.remove(categoryId)
        }
    }
}
