/*
 * Gson model of one feed page. NewsResponseMapperImpl copies its contentProvider onto every mapped
 * article.
 */
package com.welsavel.android.apps.news_data.network

import com.welsavel.android.apps.commonnetwork.entitiy.ArticleApiModel
import com.google.gson.annotations.SerializedName

data class FeedResponse(
    @SerializedName("content_provider") val contentProvider: String,
    @SerializedName("articles") val articles: List<ArticleApiModel>
)
