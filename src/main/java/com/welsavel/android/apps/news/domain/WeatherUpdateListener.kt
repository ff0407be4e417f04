/*
 * Watches the weather repository and calls a DataHandler for each new successful result, keeping
 * the latest one in weatherData.
 */
package com.welsavel.android.apps.news.domain

import com.welsavel.android.apps.common_domain.domain.Either
import com.welsavel.android.apps.weather_domain.WeatherRepository
import com.welsavel.android.apps.weather_domain.entity.WeatherData
import com.welsavel.android.apps.widget_presentation.weather.DataHandler
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter

class WeatherUpdateListener(
    val weatherRepository: WeatherRepository,
    val handler: DataHandler,
    defaultDispatcher: CoroutineDispatcher
) {

    val job = Job()
    /**
     * The listener's own job backs this scope, so the collection started in init runs on
     * defaultDispatcher until job is cancelled.
     */
    val scope = CoroutineScope(job + defaultDispatcher)
    var weatherData: WeatherData? = null

    init {
        scope.launch {
            weatherRepository.data
                .filter { it is Either.Right }
                .distinctUntilChanged()
                .collect {
                    // handle runs before weatherData is assigned, so it gets true for the first
                    // result and false for every later one.
                    handler.handle(weatherData == null)
                    when (it) {
                        is Either.Right -> weatherData = it.b
                        else -> {
                            // no op
                        }
                    }
                }
        }
    }
}
