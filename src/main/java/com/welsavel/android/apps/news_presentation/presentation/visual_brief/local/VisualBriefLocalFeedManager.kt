/*
 * Builds the local-news feed manager, whose loading is driven by the weather repository's location
 * stream rather than by a direct request. Each location emission clears the feed state and then
 * picks the next step. An initial, not-yet-known location shows the first-page loading state. Any
 * other failure becomes a failure state. Any successful location loads the feed.
 */
package com.welsavel.android.apps.news_presentation.presentation.visual_brief.local

import com.welsavel.android.apps.common_domain.DispatcherProvider
import com.welsavel.android.apps.common_domain.Mapper
import com.welsavel.android.apps.common_domain.domain.Either
import com.welsavel.android.apps.common_domain.domain.Failure
import com.welsavel.android.apps.news_domain.entity.FeedItem
import com.welsavel.android.apps.news_domain.feed.usecase.LoadFeedUseCase
import com.welsavel.android.apps.news_presentation.presentation.FirstPageLoading
import com.welsavel.android.apps.news_presentation.presentation.feed_manager.BaseVisualBriefFeedManager
import com.welsavel.android.apps.weather_domain.WeatherRepository
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import timber.log.Timber

class VisualBriefLocalFeedManager(
    categoryId: String,
    val loadFeedUseCase: LoadFeedUseCase,
    mapper: Mapper<List<Any>, List<FeedItem>>,
    articleId: String?,
    dispatcherProvider: DispatcherProvider,
    val weatherRepository: WeatherRepository
) : BaseVisualBriefFeedManager(categoryId, mapper, loadFeedUseCase, dispatcherProvider, articleId) {

    init {
        // The collection starts in the constructor and runs for as long as the base class's
        // coroutineScope lives. Every new location value therefore restarts the feed from an empty
        // state.
        coroutineScope.launch {
            weatherRepository.locationPlaceData.collect { placeData ->
                resetFeedState()
                when(placeData) {
                    is Either.Left -> {
                        // Failure.Initial means no location has been produced yet, so the page
                        // shows loading instead of an error.
                        if ((placeData.a is Failure.Initial)) {
                            Timber.d("Loading feed for category ${this@VisualBriefLocalFeedManager.categoryId}")
                            setCurrentState(FirstPageLoading)
                        } else {
                            setCurrentState(onFailure(placeData.a))
                        }
                    }
                    else -> {
                        // Any non-Left value counts as a usable location and triggers a fresh
                        // load.
                        loadData()
                    }
                }
            }
        }
    }

    interface Factory {
        fun create(
            categoryId: String,
            articleId: String?,
        ): VisualBriefLocalFeedManager
    }
}
