/*
 * Gson model of the ads endpoint body: the on_served_urls list plus the articles.
 */
package com.welsavel.android.apps.ads_data.network.entity

import com.google.gson.annotations.SerializedName

data class AdResponse(
    @SerializedName("on_served_urls")
    val onServedUrls: List<String>,
    @SerializedName("articles")
    val articles: List<AdArticleApiModel>,
)
