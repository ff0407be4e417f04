/*
 * Screen model for the weather visual brief, which hands all of its collaborators unchanged to
 * BaseFeedViewModel and adds only a way to start loading. StoryManager is supplied twice, once for
 * news-api stories and once for ad stories. The super call passes feedManager first, not in
 * constructor order. The feedManager used in loadData is the base class member, because a plain
 * constructor parameter is not visible inside a function.
 */
package com.welsavel.android.apps.news_presentation.presentation.visual_brief.weather

import androidx.lifecycle.viewModelScope
import com.welsavel.android.apps.ads_domain.AdsManager
import com.welsavel.android.apps.analytics.AnalyticsManager
import com.welsavel.android.apps.common_android.presentation.FlowRouter
import com.welsavel.android.apps.commonnetwork.NetworkConnectivityListener
import com.welsavel.android.apps.config.data.VisitedCategoriesSettings
import com.welsavel.android.apps.location_presentation.ui.UiLocationHandler
import com.welsavel.android.apps.news_data.ShowZipSettingsStorage
import com.welsavel.android.apps.news_domain.feed.usecase.PerformOnViewedRequestUseCase
import com.welsavel.android.apps.news_presentation.presentation.BaseFeedViewModel
import com.welsavel.android.apps.news_presentation.presentation.FeedManager
import com.welsavel.android.apps.news_presentation.presentation.story.StoryManager

import kotlinx.coroutines.launch

class VisualBriefWeatherViewModel(
    analyticsManager: AnalyticsManager,
    performOnViewedRequestUseCase: PerformOnViewedRequestUseCase,
    flowRouter: FlowRouter,
    newsApiStoryManager: StoryManager,
    adsStoryManager: StoryManager,
    feedManager: FeedManager,
    networkConnectivityListener: NetworkConnectivityListener,
    uiLocationHandler: UiLocationHandler,
    showZipSettingsStorage: ShowZipSettingsStorage,
    visitedCategoriesSettings: VisitedCategoriesSettings,
    adsManager: AdsManager
) : BaseFeedViewModel(
    feedManager,
    analyticsManager,
    performOnViewedRequestUseCase,
    flowRouter,
    newsApiStoryManager,
    adsStoryManager,
    networkConnectivityListener,
    uiLocationHandler,
    showZipSettingsStorage,
    visitedCategoriesSettings,
    adsManager
) {

    fun loadData() {
        // Each call launches a new coroutine and earlier loads are not cancelled. All of them end
        // when the view model is cleared.
        viewModelScope.launch {
            feedManager.loadData()
        }
    }
}
