package com.welsavel.android.apps.news_presentation.presentation

import com.welsavel.android.apps.news_domain.entity.FeedItem

/**
 * Класс состояния "требуется обновить ленту"
 *
 * @property data полученные данные
 */
class RefreshFeed : ScreenState() {
    /**
     * Always empty: this state carries no items, unlike PageLoaded.
     */
    val data: List<FeedItem> = emptyList()
}
