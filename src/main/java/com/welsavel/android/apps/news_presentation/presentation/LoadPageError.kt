package com.welsavel.android.apps.news_presentation.presentation

import com.welsavel.android.apps.news_domain.entity.FeedItem

/**
 * Класс состояния "ошибка загрузки данных из сети"
 *
 * @property data полученные данные
 */
class LoadPageError(val data: List<FeedItem>) : ScreenState()
