/*
 * Loads the local news feed for the user's location. execute picks coordinates from the location
 * repository's current update, resolving a zip code or falling back to the last known location,
 * and passes them to requestPage. requestPage compares them with the coordinates stored from the
 * previous request, then fetches weather and the feed page, and saves the new coordinates. A feed
 * failure is returned first, and a weather failure becomes a network-connection failure; otherwise
 * the weather data is added to the feed. The first successful load fires a one-time analytics
 * event, which is remembered in shared preferences.
 */
package com.welsavel.android.apps.news_domain.feed.usecase

import android.content.Context

import androidx.core.content.edit

import com.welsavel.android.apps.ads_domain.LoadSponsoredArticlesUseCase
import com.welsavel.android.apps.analytics.AnalyticsEvent
import com.welsavel.android.apps.common_domain.DispatcherProvider
import com.welsavel.android.apps.common_domain.domain.Either
import com.welsavel.android.apps.common_domain.domain.Failure
import com.welsavel.android.apps.common_domain.settings.AppLocaleSettings
import com.welsavel.android.apps.location_domain.LocationData
import com.welsavel.android.apps.location_domain.LocationRepository
import com.welsavel.android.apps.news_data.LocalRequestCoordinatesStorage
import com.welsavel.android.apps.news_domain.entity.Feed
import com.welsavel.android.apps.news_domain.feed.LocalFeedAvailabilityReporter
import com.welsavel.android.apps.news_domain.feed.NewsArticleRepository
import com.welsavel.android.apps.news_domain.feed.NewsRequest
import com.welsavel.android.apps.news_domain.usecase.WeatherUpdateInteractor

import kotlinx.coroutines.withContext

import timber.log.Timber

class LoadLocalNewsInteractor(
    private val newsRepository: NewsArticleRepository,
    private val localeSettings: AppLocaleSettings,
    private val locationRepository: LocationRepository,
    private val reporter: LocalFeedAvailabilityReporter,
    private val dispatcher: DispatcherProvider,
    private val weatherUpdateInteractor: WeatherUpdateInteractor,
    context: Context,
    private val localRequestCoordinatesStorage: LocalRequestCoordinatesStorage,
    sponsoredArticlesUseCase: LoadSponsoredArticlesUseCase,
) : BaseNewsInteractor(
    sponsoredArticlesUseCase
),
    LoadFeedUseCase {

    public override suspend fun execute(request: NewsRequest): Either<Failure, Feed> {
        // Reads the current value of locationUpdate once, without waiting for a new fix; any case
        // other than Coordinates or ZipCode falls back to lastKnownLocation.
        return when (val locationData = locationRepository.locationUpdate.value) {
            is LocationData.Coordinates ->
                requestPage(
                    request,
                    locationData.latitude,
                    locationData.longitude
                )

            is LocationData.ZipCode -> {
                // A failed zip lookup is returned unchanged, so no page is requested and the
                // stored coordinates stay as they were.
                when (val zipResult = locationRepository.getCoordinatesByZipCode(locationData.value)) {
                    is Either.Left -> Either.Left(zipResult.a)
                    is Either.Right -> requestPage(
                        request,
                        zipResult.b.latitude,
                        zipResult.b.longitude
                    )
                }
            }

            else -> {
                val lastKnownLocation = locationRepository.lastKnownLocation
                requestPage(
                    request,
                    lastKnownLocation.latitude,
                    lastKnownLocation.longitude
                )
            }
        }
    }

    suspend fun requestPage(
        request: NewsRequest,
        latitude: Float,
        longitude: Float,
    ): Either<Failure, Feed> = withContext(dispatcher.default()) {
        // Compared with != through LocationData's equals, so any difference in latitude or
        // longitude counts as a changed location.
        val lastCoordinates = localRequestCoordinatesStorage.lastRequestLocationData
        val coordinatesData = LocationData.Coordinates(latitude, longitude)
        // A changed location forces a fresh request for the category
        var requestData =
            if (lastCoordinates != coordinatesData) NewsRequest(
                request.categoryId,
                true,
                request.articleId
            )
            else request
        Timber.d("Request data - category ${request.categoryId}")
        // Weather is fetched before the feed whatever its outcome, and its result is only checked
        // after the feed result has been handled.
        val weatherResult = weatherUpdateInteractor.execute()
        val feed = newsRepository.getPageForLocalNews(
            requestData,
            localeSettings.localee,
            coordinatesData.latitude,
            coordinatesData.longitude,
            request.articleId
        )
        val result = handleResult(requestData, feed)
        // Saved even when the feed or weather failed, so a retry with the same coordinates passes
        // the caller's request through unchanged.
        localRequestCoordinatesStorage.saveLastRequestLocationData(coordinatesData)
        // Precedence: if both calls fail, the feed's failure is returned; if only weather fails,
        // NetworkConnection is returned and the loaded feed is discarded.
        return@withContext if (result is Either.Left) {
            result
        } else {
            if (weatherResult is Either.Left) {
                Either.Left(Failure.NetworkConnection)
            } else {
                // The flag is stored before the event fires, so later successful loads skip the
                // event.
                if (!reporter.sharedPreference.getBoolean("key_local_feed_report", false)) {
                    Timber.d("Reporting local news loaded event")
                    reporter.sharedPreference.edit {
                        putBoolean("key_local_feed_report", true)
                    }
                    reporter.analyticsManager.fireEvent(AnalyticsEvent("local_news_loaded"))
                }

                // These casts hold because both Left cases have already returned above.
                val feedData = (result as Either.Right).b.data
                val weatherData = (weatherResult as Either.Right).b
                // The weather data is placed after the feed data with +, and copy keeps the feed's
                // other fields.
                val dataWithWeather = feedData + weatherData
                Either.Right((result as Either.Right).b.copy(data = dataWithWeather))
            }
        }
    }
}
