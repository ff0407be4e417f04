/*
 * Builds article payloads in two independent shapes, a parcelable StoryData or a Bundle of string
 * extras, with no shared state between the methods.
 */
package com.welsavel.android.apps.common_android

import android.os.Bundle

class ArticlePayloadHandler {

    fun createStory(
        articleUrl: String?,
        publishDate: String? ,
        title: String?,
        categoryId: String?,
        contentProvider: String?
    ): StoryData? {
        // All five inputs must be non-null and non-empty, otherwise the result is null;
        // publishDate is checked here but is not carried into StoryData.
        return if (!articleUrl.isNullOrEmpty() &&
            !publishDate.isNullOrEmpty() &&
            !title.isNullOrEmpty() &&
            !categoryId.isNullOrEmpty() &&
            !contentProvider.isNullOrEmpty()) {
            StoryData(articleUrl, title, categoryId, contentProvider)
        } else {
            null
        }
    }

    fun putStoryInBundle(
        id: String,
        url: String?,
        publishDate: String?,
        title: String?,
        providerName: String?,
        contentProvider: String?
    ): Bundle {
        return Bundle().apply {
            putString("article_id", id)
            putString("url", url)
            putString("publish_date", publishDate)
            putString("title", title)
            // The category is fixed to "top" whatever the input; provider_name becomes an empty
            // string when null, while the other values are stored as given, null included.
            putString("category", "top")
            putString("provider_name", providerName.orEmpty())
            putString("content_provider", contentProvider)
        }
    }
}
