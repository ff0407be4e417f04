/*
 * Chooses which FeedManager implementation serves a category, delegating construction to one of
 * three injected factories.
 */
package com.welsavel.android.apps.news_presentation.presentation.feed_manager

import com.welsavel.android.apps.news_presentation.presentation.FeedManager
import com.welsavel.android.apps.news_presentation.presentation.visual_brief.local.VisualBriefLocalFeedManager
import com.welsavel.android.apps.news_presentation.presentation.visual_brief.root.VisualBriefFeedManager
import com.welsavel.android.apps.news_presentation.presentation.visual_brief.weather.WeatherFeedManager

internal class FeedManagerFactoryImplementation(
    private val visualBriefFactory: VisualBriefFeedManager.Factory,
    private val weatherFeedFactory: WeatherFeedManager.Factory,
    private val localFeedFactory: VisualBriefLocalFeedManager.Factory
) : FeedManagerFactory {
    override fun getFactory(categoryId: String, articleId: String?): FeedManager {
        // Exact, case-sensitive match on the id: "weather" and "local" get dedicated factories,
        // and any other id goes to the visual brief factory; articleId is passed through
        // unchanged.
        return when (categoryId) {
            "weather" -> weatherFeedFactory.create(categoryId, articleId)
            "local" -> localFeedFactory.create(categoryId, articleId)
            else -> visualBriefFactory.create(categoryId, articleId)
        }
    }
}
