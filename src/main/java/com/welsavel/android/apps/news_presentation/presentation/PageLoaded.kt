package com.welsavel.android.apps.news_presentation.presentation

import com.welsavel.android.apps.news_domain.entity.FeedItem

/**
 * Класс состояния "данные загружены"
 *
 * @property data полученные данные
 */
class PageLoaded(val data: List<FeedItem>) : ScreenState()
