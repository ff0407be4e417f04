/*
 * Serves article lists for a news category or for location-based local news, reading from
 * NewsCache when it holds the category and otherwise fetching through NewsApi on ioDispatcher.
 * Both page methods follow the same order: a forced reload first drops the cached entry, then a
 * cache hit returns early, then a missing connection fails before any request, and finally a
 * successful body is mapped, saved under the request's category and returned. Failures come back
 * as Either.Left values rather than thrown exceptions. getArticle only reads the cache, so it can
 * find only articles from a page an earlier call has stored.
 */
package com.welsavel.android.apps.news_data.feed

import com.welsavel.android.apps.common_domain.domain.Either
import com.welsavel.android.apps.common_domain.domain.Failure
import com.welsavel.android.apps.commonnetwork.NetworkConnectivityListener
import com.welsavel.android.apps.news_data.network.NewsApi
import com.welsavel.android.apps.news_domain.NotFoundInCache
import com.welsavel.android.apps.news_domain.entity.Article
import com.welsavel.android.apps.news_domain.feed.NewsArticleRepository
import com.welsavel.android.apps.news_domain.feed.NewsRequest

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

import timber.log.Timber

class NewsArticleRepositoryImpl(
    private val api: NewsApi,
    private val mapper: NewsResponseMapper,
    private val cache: NewsCache,
    private val networkConnectivityListener: NetworkConnectivityListener,
    private val ioDispatcher: CoroutineDispatcher,
) : NewsArticleRepository {

    override suspend fun getPageForCategory(
        request: NewsRequest,
        locale: String,
    ): Either<Failure, List<Article>> = withContext(ioDispatcher) {
        val categoryId = request.categoryId
        val isLocalNews = false
        if (request.forceReload) {
            Timber.d("Clear news cache for $categoryId")
            cache.clearCacheForCategory(categoryId)
        }
        // Reached only without forceReload; a category reported as present whose feed comes back
        // null becomes Failure.NoData, with no network fetch.
        if (!request.forceReload && cache.hasData(categoryId)) {
            Timber.d("Load data from cache for $categoryId category")
            return@withContext cache.getFeedForCategory(categoryId)?.run {
                Either.Right(this)
            } ?: Either.Left(Failure.NoData)
        }

        Timber.d("Load data from the server for $categoryId category")
        // With forceReload the entry was already cleared above, so failing here leaves the
        // category with nothing cached.
        if (!networkConnectivityListener.isNetworkConnected()) {
            return@withContext Either.Left(Failure.NetworkConnection)
        }
        try {
            val response = api.getPageForCategory(
                category = request.categoryId.value,
                locale = locale,
                articleId = request.articleId
            )
            // The body is used only when the response is successful; a null body or an error
            // status falls through to the Left branch below.
            return@withContext response.body()?.takeIf {
                response.isSuccessful
            }?.let {
                // The mapper gets the category value paired with the body, and the mapped list is
                // saved under the category before it is returned.
                val articles = mapper.map(
                    Pair(request.categoryId.value, it)
                )
                cache.saveArticles(request.categoryId, articles)
                Either.Right(articles)
            } ?: if (isLocalNews && response.raw().code == 500) {
                Either.Left(Failure.LocalNewsUnavailable)
            } else {
                Either.Left(Failure.NetworkConnection)
            }
        } catch (e: Exception) {
            // Any exception from the request, mapping or saving is logged and reported as
            // Failure.NetworkConnection.
            Timber.d("Exception loadNewsContent() for $categoryId: ${e.message}")
            return@withContext Either.Left(Failure.NetworkConnection)
        }
    }

    override suspend fun getPageForLocalNews(
        request: NewsRequest,
        locale: String,
        latitude: Float,
        longitude: Float,
        articleId: String?
    ): Either<Failure, List<Article>> = withContext(ioDispatcher) {
        val categoryId = request.categoryId
        val isLocalNews = true
        if (request.forceReload) {
            Timber.d("Clear news cache for $categoryId")
            cache.clearCacheForCategory(categoryId)
        }
        if (!request.forceReload && cache.hasData(categoryId)) {
            Timber.d("Load data from cache for $categoryId category")
            return@withContext cache.getFeedForCategory(categoryId)?.run {
                Either.Right(this)
            } ?: Either.Left(Failure.NoData)
        }

        Timber.d("Load data from the server for $categoryId category")
        if (!networkConnectivityListener.isNetworkConnected()) {
            return@withContext Either.Left(Failure.NetworkConnection)
        }
        try {
            // The request takes the coordinates and the articleId parameter, not
            // request.articleId; request.categoryId only keys the cache entry and the mapper
            // input.
            val response = api.getLocalNews(
                locale = locale,
                long = longitude,
                lat = latitude,
                articleId = articleId
            )
            return@withContext response.body()?.takeIf {
                response.isSuccessful
            }?.let {
                val articles = mapper.map(
                    Pair(request.categoryId.value, it)
                )
                cache.saveArticles(request.categoryId, articles)
                Either.Right(articles)
            } ?: if (isLocalNews && response.raw().code == 500) {
                Either.Left(Failure.LocalNewsUnavailable)
            } else {
                Either.Left(Failure.NetworkConnection)
            }
        } catch (e: Exception) {
            Timber.d("Exception loadNewsContent() for $categoryId: ${e.message}")
            return@withContext Either.Left(Failure.NetworkConnection)
        }
    }

    /**
     * Gives NotFoundInCache when the category has no cached list or none of its articles has the
     * id; no network request is made.
     */
    override fun getArticle(categoryId: String, articleId: String): Either<NotFoundInCache, Article> {
        return cache.getArticle(categoryId, articleId)?.let { Either.Right(it) } ?: Either.Left(NotFoundInCache)
    }
}
