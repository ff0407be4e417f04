/*
 * Data-source contract that the feed interactors use to load news, returning either a Failure or
 * the articles.
 */
package com.welsavel.android.apps.news_domain.feed

import com.welsavel.android.apps.common_domain.domain.Either
import com.welsavel.android.apps.common_domain.domain.Failure
import com.welsavel.android.apps.news_domain.entity.Article

interface NewsArticleRepository {
    /**
     * Loads one page of articles for the category in the request, localised by the edition string.
     */
    suspend fun getPageForCategory(
        request: NewsRequest,
        edition: String
    ): Either<Failure, List<Article>>

    /**
     * Unlike the page loaders, this is not suspending, so it runs on the caller's thread.
     */
    fun getArticle(categoryId: String, articleId: String): Either<Failure, Article>
    /**
     * Location-based variant of the page load. The analytics id may be null.
     */
    suspend fun getPageForLocalNews(
        request: NewsRequest,
        edition: String,
        latitude: Float,
        longitude: Float,
        localFeedAnaltyicsId: String?
    ): Either<Failure, List<Article>>
}
