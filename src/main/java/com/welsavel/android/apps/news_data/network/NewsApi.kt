/*
 * Retrofit calls for category feeds, location feeds and a location push article. Each call
 * suspends and returns the raw Response, leaving status and body checks to the caller.
 */
package com.welsavel.android.apps.news_data.network

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface NewsApi {
    /**
     * A null articleId leaves article_id out of the query, because Retrofit skips null query
     * values.
     */
    @GET("api/v5/feed")
    suspend fun getPageForCategory(
        @Query("category") category: String,
        @Query("locale") locale: String,
        @Query("article_id") articleId: String?
    ): Response<FeedResponse>

    @GET("api/v5/feed/local")
    suspend fun getLocalNews(
        @Query("locale") locale: String,
        @Query("lat") lat: Float,
        @Query("long") long: Float,
        @Query("article_id") articleId: String?
    ): Response<FeedResponse>

    @GET("api/v4/feed/user-top-article")
    suspend fun getLocalNewsPush(
        @Query("lat") lat: Float,
        @Query("long") long: Float,
        @Query("locale") locale: String,
        @Query("inject[]") inject: String
    ) : Response<ArticleResponse>
}
