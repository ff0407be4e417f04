/*
 * Feed manager for the weather visual brief that loads like any BaseVisualBriefFeedManager and
 * also reloads itself whenever weatherRepository publishes a Right value. Its subscription starts
 * on construction and lives in the base class coroutineScope. Callers get instances through
 * Factory, which takes only feedId and feedType. The factory implementation supplies the other
 * dependencies.
 */
package com.welsavel.android.apps.news_presentation.presentation.visual_brief.weather

import com.welsavel.android.apps.common_domain.DispatcherProvider
import com.welsavel.android.apps.common_domain.Mapper
import com.welsavel.android.apps.common_domain.domain.Either
import com.welsavel.android.apps.news_domain.entity.FeedItem
import com.welsavel.android.apps.news_domain.feed.usecase.LoadFeedUseCase
import com.welsavel.android.apps.news_presentation.presentation.feed_manager.BaseVisualBriefFeedManager
import com.welsavel.android.apps.weather_domain.WeatherRepository

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class WeatherFeedManager(
    feedId: String,
    loadFeedUseCase: LoadFeedUseCase,
    listMapper: Mapper<List<Any>, List<FeedItem>>,
    feedType: String?,
    dispatcherProvider: DispatcherProvider,
    private val weatherRepository: WeatherRepository
) : BaseVisualBriefFeedManager(feedId, listMapper, loadFeedUseCase, dispatcherProvider, feedType) {

    init {
        // The base constructor has already run at this point, so coroutineScope exists. The
        // collection then runs for as long as that scope stays active.
        coroutineScope.launch {
            // Reload the feed each time weather data arrives successfully.
            weatherRepository.data.collect {
                // Any value that is not Either.Right is ignored, so the feed keeps whatever it
                // last loaded.
                if (it is Either.Right) {
                    loadData()
                }
            }
        }
    }

    /**
     * Factory for creating [WeatherFeedManager].
     */
    interface Factory {

        /**
         * Creates [WeatherFeedManager] by specified [feedId] and [feedType].
         */
        fun create(
            feedId: String,
            feedType: String?
        ): WeatherFeedManager
    }
}
