/*
 * Fetches a story's screen state by category, article and browser, and fires back-button analytics
 * for a category.
 */
package com.welsavel.android.apps.news_presentation.presentation.story

import com.welsavel.android.apps.analytics.Browser

interface StoryManager {
    suspend fun loadArticle(
        categoryId: String,
        articleId: String,
        browser: Browser,
    ): StoryScreenState

    fun fireBackButtonEvent(categoryId: String?)
}
