/*
 * Gson model of a block of articles within a feed, tied to one category, block type and content
 * provider.
 */
package com.welsavel.android.apps.news_data.network

import com.welsavel.android.apps.commonnetwork.entitiy.ArticleApiModel
import com.google.gson.annotations.SerializedName

/**
 * header is the only nullable field.
 */
data class ArticlesBlockApiModel(
    @SerializedName("category") val categoryId: String,
    @SerializedName("header") val header: String?,
    @SerializedName("block_type") val blockType: String,
    @SerializedName("articles") val articles: List<ArticleApiModel>,
    @SerializedName("content_provider") val contentProvider: String
)
