/*
 * Loads an ad story through the ads use case, turns it into a story screen state, and reports
 * analytics events. loadArticle maps a found article to StoryScreenLoaded, with missing fields
 * replaced by empty strings, and maps a missing article to StoryScreenStateError.
 * fireBackButtonEvent sends two back-navigation events on every call.
 */
package com.welsavel.android.apps.news_presentation.presentation.story

import com.welsavel.android.apps.ads_domain.GetAdsStoryUseCase
import com.welsavel.android.apps.ads_domain.entity.OutbrainAdArticle
import com.welsavel.android.apps.analytics.AnalyticsManager
import com.welsavel.android.apps.analytics.BackNavigationButtonClick
import com.welsavel.android.apps.analytics.Browser
import com.welsavel.android.apps.analytics.OpenAdsStory
import com.welsavel.android.apps.common_android.StoryData

internal class AdStoryLoader(
    private val getAdsStoryUseCase: GetAdsStoryUseCase,
    private val analyticsManager: AnalyticsManager
) : StoryManager {

    override fun fireBackButtonEvent(storyCategory: String?) {
        // The first event always has a null category and the second carries storyCategory, which
        // may itself be null, so a null argument yields two events with null category.
        analyticsManager.fireEvent(BackNavigationButtonClick(null))
        analyticsManager.fireEvent(
            BackNavigationButtonClick(
                storyCategory
            )
        )
    }

    override suspend fun loadArticle(
        storyCategory: String,
        articleId: String,
        browser: Browser
    ): StoryScreenState {
        // Null means no ad article exists for this category and id, which leads to the error
        // state.
        val adArticle: OutbrainAdArticle? = getAdsStoryUseCase.execute(storyCategory, articleId)

        return if (adArticle != null) {
            // OpenAdsStory fires only when providerName is non-null, and that value is sent as
            // the provider. The story loads either way.
            adArticle.providerName?.let {
                analyticsManager.fireEvent(
                    OpenAdsStory(
                        categoryId = storyCategory,
                        provider = it,
                        contentProvider = adArticle.contentProvider.orEmpty(),
                        headLine = adArticle.title.orEmpty(),
                        browser = browser
                    )
                )
            }
            // Url, title and contentProvider fall back to empty strings, so a found article always
            // loads; for example, a null url gives StoryData with an empty url.
            StoryScreenLoaded(
                StoryData(
                    adArticle.url.orEmpty(),
                    adArticle.title.orEmpty(),
                    storyCategory,
                    adArticle.contentProvider.orEmpty()
                )
            )
        } else {
            StoryScreenStateError
        }
    }
}
