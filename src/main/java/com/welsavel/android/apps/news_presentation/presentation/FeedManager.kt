package com.welsavel.android.apps.news_presentation.presentation

import androidx.lifecycle.LiveData

/**
 * categoryId tags CategoryRefresh events; both loaders are suspend calls.
 */
interface FeedManager {
    val categoryId: String
    val feedState: LiveData<ScreenState>
    suspend fun loadData()
    suspend fun reloadFeed()
}
