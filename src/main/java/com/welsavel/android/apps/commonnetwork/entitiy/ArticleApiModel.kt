/*
 * Gson mapping of one article item in a content feed; all fields are nullable, so absent JSON keys
 * leave nulls, and filterModels drops articles that lack an id, url or title.
 */
package com.welsavel.android.apps.commonnetwork.entitiy

import com.google.gson.annotations.SerializedName

/**
 * Some Kotlin names differ from the JSON keys: feed becomes dataProvider, abstract becomes
 * description, publish_date becomes publishedDate.
 */
data class ArticleApiModel(
    @SerializedName("type") val type: String?,
    @SerializedName("position") val position: Int?,

    @SerializedName("feed") val dataProvider: String?,
    @SerializedName("headline") val headline: String?,
    @SerializedName("id") val id: String?,
    @SerializedName("image") val image: ImageApiModel?,
    @SerializedName("provider") val provider: ProviderApiModel?,
    @SerializedName("publish_date") val publishedDate: String?,
    @SerializedName("title") val title: String?,
    @SerializedName("url") val url: String?,
    @SerializedName("abstract") val description: String?,
) : ContentItem
