/*
 * Gson model of the article delivered for a location push. It is read from ArticleResponse's data
 * key and carries its own content provider rather than taking one from a feed.
 */
package com.welsavel.android.apps.news_data.network

import com.welsavel.android.apps.commonnetwork.entitiy.ImageApiModel
import com.welsavel.android.apps.commonnetwork.entitiy.ProviderApiModel
import com.google.gson.annotations.SerializedName

/**
 * The JSON id is read into articleId and publish_date into publishDate. original_id is kept apart
 * from id, and every field is declared non-null.
 */
data class NotificationArticleApiModel(@SerializedName("url") val url: String,
                                  @SerializedName("title") val title: String,
                                  @SerializedName("provider") val provider: ProviderApiModel,
                                  @SerializedName("id") val articleId: String,
                                  @SerializedName("original_id") val originalId: String,
                                  @SerializedName("image") val image: ImageApiModel,
                                  @SerializedName("abstract") val abstract: String,
                                  @SerializedName("publish_date") val publishDate: String,
                                       @SerializedName("content_provider") val contentProvider: String)
