/*
 * Chooses a local top article for a push notification from the device's current location.
 * loadArticle reads the latest location once. Exact or default coordinates go straight to
 * PushArticleRepository.getLocalTopArticle, while a zip code is first converted to coordinates
 * through the location repository. A failed zip lookup, or any other kind of location, gives
 * FeatureNotAvailable. Any Left returned by the article repository is passed through unchanged.
 */
package com.welsavel.android.apps.news_domain.push

import com.welsavel.android.apps.common_domain.domain.Either
import com.welsavel.android.apps.common_domain.domain.Failure
import com.welsavel.android.apps.common_domain.settings.AppLocaleSettings
import com.welsavel.android.apps.location_domain.LocationData
import com.welsavel.android.apps.location_domain.LocationRepository
import com.welsavel.android.apps.news_domain.FeatureNotAvailable
import com.welsavel.android.apps.news_domain.entity.NotificationArticle

class LocalNewsArticleLoader(
    private val settings: AppLocaleSettings,
    private val locationRepository: LocationRepository,
    private val repository: PushArticleRepository
) {

    suspend fun loadArticle(): Either<Failure, NotificationArticle> {
        return when (val location = locationRepository.locationUpdate.value) {
            is LocationData.Coordinates -> {
                repository
                    .getLocalTopArticle(
                        lat = location.latitude,
                        lon = location.longitude,
                        localee = settings.localee,
                    )
            }
            is LocationData.DefaultCoordinates -> {
                // Default coordinates are handled exactly like a real location, so they still
                // produce an article request.
                repository
                    .getLocalTopArticle(
                        lat = location.latitude,
                        lon = location.longitude,
                        localee = settings.localee,
                    )
            }
            is LocationData.ZipCode -> {
                // A zip code is resolved to coordinates before the article is requested
                when (val coordinates = locationRepository.getCoordinatesByZipCode(location.value)) {
                    is Either.Right -> {
                        // Only a successful zip lookup reaches the repository; a failed one never
                        // triggers a network call here.
                        repository
                            .getLocalTopArticle(
                                lat = coordinates.b.latitude,
                                lon = coordinates.b.longitude,
                                localee = settings.localee,
                            )
                    }
                    else -> Either.Left(FeatureNotAvailable)
                }
            }
            // No usable location is available
            else -> Either.Left(FeatureNotAvailable)
        }
    }

}
