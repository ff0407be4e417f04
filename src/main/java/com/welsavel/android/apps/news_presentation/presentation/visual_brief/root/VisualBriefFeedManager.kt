/*
 * Sets up a feed manager for one category, optionally tied to an article id, by passing its
 * dependencies to BaseVisualBriefFeedManager; it begins loading the feed as soon as it is built,
 * so callers never need to start the first fetch.
 */
package com.welsavel.android.apps.news_presentation.presentation.visual_brief.root

import com.welsavel.android.apps.common_domain.DispatcherProvider
import com.welsavel.android.apps.common_domain.Mapper
import com.welsavel.android.apps.news_domain.entity.FeedItem
import com.welsavel.android.apps.news_domain.feed.usecase.LoadFeedUseCase
import com.welsavel.android.apps.news_presentation.presentation.feed_manager.BaseVisualBriefFeedManager
import kotlinx.coroutines.launch

class VisualBriefFeedManager(
    category: String,
    private val loadFeedUseCase: LoadFeedUseCase,
    mapper: Mapper<List<Any>, List<FeedItem>>,
    articleId: String?,
    dispatcherProvider: DispatcherProvider
) : BaseVisualBriefFeedManager(category, mapper, loadFeedUseCase, dispatcherProvider, articleId) {

    /**
     * Lets a caller supply only the category and article id per instance.
     */
    interface Factory {
        fun create(category: String, articleId: String?): VisualBriefFeedManager
    }

    init {
        // The load runs in the base class's coroutineScope, so it does not block construction.
        coroutineScope.launch { loadData() }
    }
}
