/*
 * Gson model of the widget-articles reply: the article list plus a content provider string, mapped
 * from snake_case keys.
 */
package com.welsavel.android.apps.widget_data.network.entity

import com.welsavel.android.apps.commonnetwork.entitiy.ArticleApiModel
import com.google.gson.annotations.SerializedName

data class WidgetArticlesResponse(
    @SerializedName("articles") val articles: List<ArticleApiModel>,
    @SerializedName("content_provider") val contentProvider: String,
)
