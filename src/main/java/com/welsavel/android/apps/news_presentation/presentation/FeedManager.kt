package com.welsavel.android.apps.news_presentation.presentation

import androidx.lifecycle.LiveData

/**
 * getCategoryId tags CategoryRefresh events; both loaders are suspend calls.
 */
interface FeedManager {
    fun getCategoryId(): String
    val feedState: LiveData<ScreenState>
    suspend fun loadData()
    suspend fun reloadFeed()
}
