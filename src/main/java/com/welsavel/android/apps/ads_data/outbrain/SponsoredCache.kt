/*
 * Per-category store of sponsored articles: plain reads by category or article id, and suspending
 * writes that replace or drop a category.
 */
package com.welsavel.android.apps.ads_data.outbrain

import com.welsavel.android.apps.ads_domain.entity.OutbrainAdArticle

interface SponsoredCache {
    fun getSponsoredArticles(id: String): List<OutbrainAdArticle>?
    fun getArticle(categoryId: String, articleId: String): OutbrainAdArticle?
    fun hasData(id: String): Boolean
    suspend fun save(categoryId: String, articles: List<OutbrainAdArticle>)
    suspend fun clearCache(categoryId: String)
}
