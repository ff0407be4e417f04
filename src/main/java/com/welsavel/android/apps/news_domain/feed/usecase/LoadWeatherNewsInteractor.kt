/*
 * Triggers a weather refresh for the device's location and then loads one page of news for a
 * category. execute reads the current location: a coordinate or zip-code location builds a weather
 * request for weatherRepository.updateData, and any other location returns Failure.NoData without
 * loading news. The news page is then fetched on the default dispatcher, and the raw result goes
 * to handleResult from BaseNewsInteractor. addFirstItems places the weather value cached in the
 * repository at the head of an item list.
 */
package com.welsavel.android.apps.news_domain.feed.usecase

import com.welsavel.android.apps.ads_domain.LoadSponsoredArticlesUseCase
import com.welsavel.android.apps.common_domain.DispatcherProvider
import com.welsavel.android.apps.common_domain.domain.Either
import com.welsavel.android.apps.common_domain.domain.Failure
import com.welsavel.android.apps.common_domain.settings.AppLocaleSettings
import com.welsavel.android.apps.location_domain.LocationData
import com.welsavel.android.apps.location_domain.LocationRepository
import com.welsavel.android.apps.news_domain.entity.Feed
import com.welsavel.android.apps.news_domain.feed.NewsArticleRepository
import com.welsavel.android.apps.news_domain.feed.NewsRequest
import com.welsavel.android.apps.weather_domain.WeatherRepository
import com.welsavel.android.apps.weather_domain.entity.WeatherRequest
import kotlinx.coroutines.withContext
import timber.log.Timber

class LoadWeatherNewsInteractor(
    private val newsRepository: NewsArticleRepository,
    private val weatherRepository: WeatherRepository,
    private val locationRepository: LocationRepository,
    private val localeSettings: AppLocaleSettings,
    dispatcherProvider: DispatcherProvider,
    sponsoredArticlesUseCase: LoadSponsoredArticlesUseCase,
) : BaseNewsInteractor(sponsoredArticlesUseCase), LoadFeedUseCase {

    /**
     * The default dispatcher is chosen once at construction and used for every news fetch in
     * execute.
     */
    private val dispatcher = dispatcherProvider.default()

    /**
     * The weather value is inserted at index 0 only when the repository currently holds a Right; a
     * Left or any other state leaves the list unchanged.
     */
    override fun addFirstItems(items: MutableList<Any>) {
        val weatherData = weatherRepository.data.value
        if (weatherData is Either.Right) {
            items.add(0, weatherData.b)
        }
    }

    override suspend fun execute(request: NewsRequest): Either<Failure, Feed> {
        // The location is read once, so a location change during the call does not affect this
        // request.
        when (val location = locationRepository.locationUpdate.value) {
            is LocationData.Coordinates,
            is LocationData.ZipCode,
            -> {
                val weatherRequest = when (location) {
                    is LocationData.Coordinates -> {
                        WeatherRequest.ByLocation(
                            locale = localeSettings.localee,
                            data = location,
                            forceReload = request.forceReload,
                        )
                    }
                    is LocationData.ZipCode -> {
                        // The saved zip code is used instead of the value inside the location. If
                        // it is null or blank, the request is null, weather is not refreshed, and
                        // the news page still loads.
                        locationRepository.getSavedZipCode()?.let { rawZipCode ->
                            if (rawZipCode.isNotBlank()) {
                                WeatherRequest.ByZipCode(
                                    locale = localeSettings.localee,
                                    value = LocationData.ZipCode(rawZipCode),
                                    forceReload = request.forceReload,
                                )
                            } else {
                                null
                            }
                        }
                    }
                    else -> null
                }

                if (weatherRequest != null) {
                    weatherRepository.updateData(weatherRequest)
                }
            }
            else -> {
                // This is the only branch that returns before news is requested, for example when
                // the location is default coordinates.
                return Either.Left(Failure.NoData)
            }
        }

        // The weather update above finishes before this block starts, because updateData is called
        // directly in execute.
        return withContext(dispatcher) {
            Timber.d("Request data - category ${request.categoryId}")
            newsRepository
                .getPageForCategory(request, localeSettings.localee)
                .let { result ->
                    handleResult(request, result)
                }
        }
    }

}
