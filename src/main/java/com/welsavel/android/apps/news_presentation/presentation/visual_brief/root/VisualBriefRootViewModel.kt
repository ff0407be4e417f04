/*
 * Gives the visual brief root screen its own view model class, while all feed, analytics, story,
 * connectivity, location, zip prompt, visited category and ad behaviour comes from
 * BaseFeedViewModel, which receives every dependency through the constructor.
 */
package com.welsavel.android.apps.news_presentation.presentation.visual_brief.root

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
 * Adds nothing beyond reordering arguments: feedManager goes first to the base constructor, and
 * storyManager and articleStoryManager share one type, so swapping them would still compile but
 * mix up the two story flows.
 */
class VisualBriefRootViewModel(
    manager: AnalyticsManager,
    performOnViewedRequestUseCase: PerformOnViewedRequestUseCase,
    flowRouter: FlowRouter,
    storyManager: StoryManager,
    articleStoryManager: StoryManager,
    feedManager: FeedManager,
    connectivityListener: NetworkConnectivityListener,
    locationHandler: UiLocationHandler,
    showZipSettingsStorage: ShowZipSettingsStorage,
    visitedCategoriesSettings: VisitedCategoriesSettings,
    adsManager: AdsManager
) : BaseFeedViewModel(
    feedManager, manager, performOnViewedRequestUseCase, flowRouter, storyManager,
    articleStoryManager, connectivityListener, locationHandler,
    showZipSettingsStorage, visitedCategoriesSettings, adsManager
)
