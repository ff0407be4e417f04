package com.welsavel.android.apps.news_presentation.presentation.visual_brief.local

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

/**
 * Adds no behaviour of its own and passes every dependency to BaseFeedViewModel.
 */
class VisualBriefLocalViewModel(
    analyticsManager: AnalyticsManager,
    performOnViewedRequestUseCase: PerformOnViewedRequestUseCase,
    flowRouter: FlowRouter,
    onLike: StoryManager,
    onChange: StoryManager,
    feedManager: FeedManager,
    requestWorker: NetworkConnectivityListener,
    uiLocationHandler: UiLocationHandler,
    showZipSettingsStorage: ShowZipSettingsStorage,
    visitedCategoriesSettings: VisitedCategoriesSettings,
    adsManager: AdsManager
) : BaseFeedViewModel(
    feedManager,
    analyticsManager,
    performOnViewedRequestUseCase,
    flowRouter,
    onLike,
    onChange,
    requestWorker,
    uiLocationHandler,
    showZipSettingsStorage,
    visitedCategoriesSettings,
    adsManager
)
