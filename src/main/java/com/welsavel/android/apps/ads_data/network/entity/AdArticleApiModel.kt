/*
 * Gson model of one ad article as it arrives from the ads endpoint; every property is nullable, so
 * a key missing from the JSON reads as null.
 */
package com.welsavel.android.apps.ads_data.network.entity

import com.welsavel.android.apps.commonnetwork.entitiy.ImageApiModel
import com.welsavel.android.apps.commonnetwork.entitiy.ProviderApiModel
import com.google.gson.annotations.SerializedName

/**
 * Some property names differ from their JSON keys: "feed" fills contentProvider and "on_viewed"
 * fills onViewedUrl, which is a list of URL strings.
 */
data class AdArticleApiModel(
    @SerializedName("url")
    val url: String?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("provider")
    val provider: ProviderApiModel?,
    @SerializedName("on_viewed")
    val onViewedUrl: List<String>?,
    @SerializedName("image")
    val image: ImageApiModel?,
    @SerializedName("id")
    val id: String?,
    @SerializedName("feed")
    val contentProvider: String?,
    @SerializedName("abstract")
    val abstract: String?,
    @SerializedName("index")
    val index: Int?,
)
