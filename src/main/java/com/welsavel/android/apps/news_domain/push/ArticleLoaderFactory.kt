/*
 * Exposes locale settings, the location repository and the push article repository as public
 * properties, the same three dependencies that LocalNewsArticleLoader takes.
 */
package com.welsavel.android.apps.news_domain.push

import com.welsavel.android.apps.common_domain.settings.AppLocaleSettings
import com.welsavel.android.apps.location_domain.LocationRepository

class ArticleLoaderFactory(
    val settings: AppLocaleSettings,
    val locationRepository: LocationRepository,
    val repository: PushArticleRepository
)
