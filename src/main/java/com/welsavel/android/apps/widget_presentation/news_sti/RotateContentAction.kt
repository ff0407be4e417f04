/*
 * Rewrites the cached articles shifted by getArticlesNumber positions, then redraws the news part
 * on the provider's shared scope for the given widgets.
 */
package com.welsavel.android.apps.widget_presentation.news_sti

import com.welsavel.android.apps.widget_presentation.utils.shiftElementsByPosition

internal class RotateContentAction(
    private val provider: NewsStiWidgetProvider,
    private val appWidgetIds: IntArray
) {
    suspend fun run() {
        with(provider) {
            val articles = newsRepository.getArticlesFromDbAsync()
            newsRepository.insertArticles(articles.shiftElementsByPosition(getArticlesNumber()))
            performNewsUpdate(scope, appWidgetIds)
        }
    }
}
