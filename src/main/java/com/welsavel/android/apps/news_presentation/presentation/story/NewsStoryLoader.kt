/*
 * Loads a news story through the news use case, reports an OpenStory event, and remembers the
 * category of the last successfully loaded story. That stored category is the fallback for
 * fireBackButtonEvent when the caller passes null. Its second event therefore depends on a prior
 * successful loadArticle.
 */
package com.welsavel.android.apps.news_presentation.presentation.story

import com.welsavel.android.apps.analytics.AnalyticsManager
import com.welsavel.android.apps.analytics.BackNavigationButtonClick
import com.welsavel.android.apps.analytics.Browser
import com.welsavel.android.apps.analytics.OpenStory
import com.welsavel.android.apps.common_android.StoryData
import com.welsavel.android.apps.news_domain.story.GetNewsStoryUseCase

internal class NewsStoryLoader(
    private val getNewsStoryUseCase: GetNewsStoryUseCase,
    private val analyticsManager: AnalyticsManager
) : StoryManager {

    private var storyCategory: String? = null

    override fun fireBackButtonEvent(storyCategory: String?) {
        analyticsManager.fireEvent(BackNavigationButtonClick(null))
        // A null-category event is always sent first; the second uses the given category, else the
        // stored one, else nothing more is sent.
        if (storyCategory != null)
            analyticsManager.fireEvent(BackNavigationButtonClick(storyCategory))
        else {
            this.storyCategory?.let {
                analyticsManager.fireEvent(BackNavigationButtonClick(it))
            }
        }
    }

    override suspend fun loadArticle(
        storyCategory: String,
        articleId: String,
        browser: Browser
    ): StoryScreenState {
        val returnData = getNewsStoryUseCase.execute(storyCategory, articleId)
        return if (returnData != null) {
            // The from value is fixed as "feed" for every story opened here.
            analyticsManager.fireEvent(
                OpenStory(
                    contentProvider = returnData.contentProvider,
                    headLine = returnData.title,
                    from = "feed",
                    browser = browser
                )
            )
            // Stored only on success, so a failed load keeps the previous category for later
            // back-button events.
            this.storyCategory = storyCategory
            StoryScreenLoaded(
                StoryData(
                    returnData.url,
                    returnData.title,
                    storyCategory,
                    returnData.contentProvider
                )
            )
        } else {
            StoryScreenStateError
        }
    }
}
