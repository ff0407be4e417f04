/*
 * Shared base for feed screens. It exposes the FeedManager's state as feedData and reloads the
 * feed, logging CategoryRefresh, only while the network is up. It turns article loads into Events
 * on _storyData. Ad and news articles go through separate StoryManager instances, and both open
 * with Browser.CCT. All suspend work runs in viewModelScope, so it is cancelled when the model is
 * cleared.
 */
package com.welsavel.android.apps.news_presentation.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welsavel.android.apps.ads_domain.AdsManager
import com.welsavel.android.apps.analytics.AnalyticsManager
import com.welsavel.android.apps.analytics.Browser
import com.welsavel.android.apps.analytics.CategoryRefresh
import com.welsavel.android.apps.common_android.presentation.FlowRouter
import com.welsavel.android.apps.common_domain.domain.Event
import com.welsavel.android.apps.commonnetwork.NetworkConnectivityListener
import com.welsavel.android.apps.config.data.VisitedCategoriesSettings
import com.welsavel.android.apps.location_presentation.ui.UiLocationHandler
import com.welsavel.android.apps.news_data.ShowZipSettingsStorage
import com.welsavel.android.apps.news_domain.entity.FeedItem
import com.welsavel.android.apps.news_domain.feed.usecase.PerformOnViewedRequestUseCase
import com.welsavel.android.apps.news_presentation.presentation.story.StoryManager
import com.welsavel.android.apps.news_presentation.presentation.story.StoryScreenState
import kotlinx.coroutines.launch

abstract class BaseFeedViewModel internal constructor(
    internal val feedManager: FeedManager,
    internal val analyticsManager: AnalyticsManager,
    private val performOnViewedRequestUseCase: PerformOnViewedRequestUseCase,
    internal val flowRouter: FlowRouter,
    private val newsStoryLoader: StoryManager,
    private val adStoryLoader: StoryManager,
    internal val networkConnectivityListener: NetworkConnectivityListener,
    private val uiLocationHandler: UiLocationHandler,
    private val showZipSettingsStorage: ShowZipSettingsStorage,
    internal val visitedCategoriesSettings: VisitedCategoriesSettings,
    private val adsManager: AdsManager
) : ViewModel() {
    internal val items = ArrayList<FeedItem>()
    /**
     * This is the same LiveData instance the manager updates, with no mapping added here.
     */
    internal val feedData: LiveData<ScreenState> = feedManager.feedState
    internal val _storyData = MutableLiveData<Event<StoryScreenState>>()
    internal var locationChangeDialogWasShown = false
    /**
     * Calls the zip-setting storage, opens the location dialog, then records in
     * locationChangeDialogWasShown that it was shown.
     */
    internal val onLocation: () -> Unit = {
        showZipSettingsStorage.shouldShowZipForWeather()
        showZipSettingsStorage.saveShouldShowZipForWeather()
        uiLocationHandler.showLocationDialog()
        locationChangeDialogWasShown = true
    }

    fun refreshFeed() {
        // When offline, nothing happens: there is no reload and no CategoryRefresh event.
        if (networkConnectivityListener.isNetworkConnected()) {
            viewModelScope.launch {
                feedManager.reloadFeed()
            }
            // The event does not wait for the launched reload to finish.
            analyticsManager.fireEvent(
                CategoryRefresh(feedManager.categoryId)
            )
        }
    }

    fun onOutbrainArticleViewed(urls: List<String>) {
        viewModelScope.launch {
            adsManager.triggerAdUrls(urls)
        }
    }

    internal fun openAdsStory(
        categoryId: String,
        articleId: String
    ) {
        viewModelScope.launch {
            // The value is set after loadArticle returns, and setValue works here because
            // viewModelScope runs on the main dispatcher.
            _storyData.value = Event(adStoryLoader.loadArticle(categoryId, articleId, Browser.CCT))
        }
    }

    internal fun openNewsStory(
        categoryId: String,
        articleId: String
    ) {
        viewModelScope.launch {
            _storyData.value = Event(newsStoryLoader.loadArticle(categoryId, articleId, Browser.CCT))
        }
    }
}
