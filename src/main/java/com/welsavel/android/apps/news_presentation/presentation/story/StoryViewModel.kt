/*
 * Holds the story screen's state and fills it by asking the injected StoryManager for one article,
 * then publishing the result as LiveData for the screen to observe.
 */
package com.welsavel.android.apps.news_presentation.presentation.story

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.welsavel.android.apps.analytics.AnalyticsManager
import com.welsavel.android.apps.analytics.Browser
import com.welsavel.android.apps.common_android.presentation.FlowRouter
import com.welsavel.android.apps.news_domain.StoryBackButtonStatusSettings

import kotlinx.coroutines.launch

class StoryViewModel(
    val storyManager: StoryManager,
    val flowRouter: FlowRouter,
    val analyticsManager: AnalyticsManager,
    val storyBackButtonStatusSettings: StoryBackButtonStatusSettings
) : ViewModel() {

    val _articleData = MutableLiveData<StoryScreenState>()
    val articleData: MutableLiveData<StoryScreenState> = _articleData

    fun loadArticle(categoryId: String, articleId: String) {
        // viewModelScope runs on the main dispatcher, so setting value directly is allowed here,
        // and a pending load is cancelled if the ViewModel is cleared first.
        viewModelScope.launch {
            _articleData.value = storyManager.loadArticle(categoryId, articleId, Browser.DEFAULT);
        }
    }
}
