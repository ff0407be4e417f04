package com.welsavel.android.apps.news_domain.push

import com.welsavel.android.apps.common_domain.settings.AppLocaleSettings
import com.welsavel.android.apps.location_domain.LocationRepository

/**
 * Holds the same three dependencies that LocalNewsArticleLoader's constructor takes.
 */
class ArticleLoaderFactory(
    private val settings: AppLocaleSettings,
    private val locationRepository: LocationRepository,
    private val repository: PushArticleRepository
)
