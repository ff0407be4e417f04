/*
 * Contract for building a FeedManager from a category id and an optional article id.
 */
package com.welsavel.android.apps.news_presentation.presentation.feed_manager

import com.welsavel.android.apps.news_presentation.presentation.FeedManager

interface FeedManagerFactory {
    fun getFactory(categoryId: String, articleId: String?): FeedManager
}
