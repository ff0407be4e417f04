/*
 * Background job that refreshes news and then weather for the widgets. doWork runs on the injected
 * IO dispatcher and fetches articles from the server. On success it broadcasts a widget update and
 * continues with the inherited weather load; any other result asks WorkManager to retry. The
 * nested Factory builds the worker by calling each injected provider once per created worker.
 */
package com.welsavel.android.apps.widget_presentation.news

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import com.welsavel.android.apps.common_android.di.ChildWorkerFactory
import com.welsavel.android.apps.common_domain.DispatcherProvider
import com.welsavel.android.apps.common_domain.domain.Either
import com.welsavel.android.apps.common_domain.settings.AppLocaleSettings
import com.welsavel.android.apps.location_domain.LocationRepository
import com.welsavel.android.apps.weather_domain.WeatherRepository
import com.welsavel.android.apps.widget_domain.repository.WidgetRepository
import com.welsavel.android.apps.widget_presentation.weather.WeatherWorker
import com.welsavel.android.apps.widget_presentation.weather.WidgetWeatherDataHandler
import javax.inject.Provider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

open class UpdateNewsWorker(
    context: Context,
    params: WorkerParameters,
    locationRepository: LocationRepository,
    weatherRepository: WeatherRepository,
    weatherDataHandler: WidgetWeatherDataHandler,
    appLocaleSettings: AppLocaleSettings,
    private val widgetRepository: WidgetRepository,
    private val newsUpdateHandler: NewsUpdateHandler,
    private val ioDispatcher: CoroutineDispatcher
) : WeatherWorker(
    context,
    params,
    locationRepository,
    weatherRepository,
    weatherDataHandler,
    appLocaleSettings
) {

    /**
     * Marked final, so subclasses of this open class cannot override the news-then-weather
     * sequence.
     */
    final override suspend fun doWork(): Result {
        return withContext(ioDispatcher) {
            val newsResult = widgetRepository.getArticlesFromServer()
            // Any result other than Either.Right yields Result.retry, so WorkManager runs the job
            // again later with backoff and weather is not loaded on that run.
            when (newsResult) {
                is Either.Right -> {
                    // The update broadcast goes out before loadWeather runs, and the worker's
                    // final Result is the one loadWeather returns.
                    newsUpdateHandler.handle()
                    loadWeather()
                }

                else -> Result.retry()
            }
        }
    }

    class Factory(
        private val dispatcherProvider: Provider<DispatcherProvider>,
        private val locationRepositoryProvider: Provider<LocationRepository>,
        private val weatherRepositoryProvider: Provider<WeatherRepository>,
        private val weatherDataHandlerProvider: Provider<WidgetWeatherDataHandler>,
        private val appLocaleSettingsProvider: Provider<AppLocaleSettings>,
        private val widgetRepositoryProvider: Provider<WidgetRepository>,
        private val newsUpdateHandlerProvider: Provider<NewsUpdateHandler>
    ) : ChildWorkerFactory {

        /**
         * Takes the io dispatcher from dispatcherProvider and calls every Provider.get() once for
         * each worker it creates.
         */
        override fun create(appContext: Context, params: WorkerParameters): ListenableWorker =
            UpdateNewsWorker(
                context = appContext,
                params = params,
                locationRepository = locationRepositoryProvider.get(),
                weatherRepository = weatherRepositoryProvider.get(),
                weatherDataHandler = weatherDataHandlerProvider.get(),
                appLocaleSettings = appLocaleSettingsProvider.get(),
                widgetRepository = widgetRepositoryProvider.get(),
                newsUpdateHandler = newsUpdateHandlerProvider.get(),
                ioDispatcher = dispatcherProvider.get().io()
            )
    }

}
