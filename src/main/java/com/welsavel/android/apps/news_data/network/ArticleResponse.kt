/*
 * Wraps the single notification article found under the top-level data key.
 */
package com.welsavel.android.apps.news_data.network

import com.google.gson.annotations.SerializedName

data class ArticleResponse(@SerializedName("data") val data: NotificationArticleApiModel)
