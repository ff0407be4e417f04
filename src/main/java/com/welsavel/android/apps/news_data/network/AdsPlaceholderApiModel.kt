/*
 * Gson model of an ad placeholder entry, read by the JSON keys in its annotations.
 */
package com.welsavel.android.apps.news_data.network

import com.google.gson.annotations.SerializedName

/**
 * token is read from init_token, and only token and header are nullable.
 */
data class AdsPlaceholderApiModel(
    @SerializedName("init_token") val token: String?,
    @SerializedName("header") val header: String?,
    @SerializedName("category") val categoryId: String,
    @SerializedName("block_type") val blockType: String,
    @SerializedName("ads_platform") val adsPlatform: String,
    @SerializedName("size") val size: Short
)
