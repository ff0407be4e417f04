/*
 * Refreshes weather for the current location by reading the latest location snapshot and building
 * the matching weather request for the repository. Each location kind maps to its own request
 * type, and every type carries the app locale. An Unknown location returns Failure.NoData at once,
 * without calling the weather repository.
 */
package com.welsavel.android.apps.news_domain.usecase

import com.welsavel.android.apps.common_domain.domain.Either
import com.welsavel.android.apps.common_domain.domain.Failure
import com.welsavel.android.apps.common_domain.settings.AppLocaleSettings
import com.welsavel.android.apps.location_domain.LocationData
import com.welsavel.android.apps.location_domain.LocationRepository
import com.welsavel.android.apps.weather_domain.WeatherRepository
import com.welsavel.android.apps.weather_domain.entity.WeatherData
import com.welsavel.android.apps.weather_domain.entity.WeatherRequest

class WeatherUpdateInteractorImpl(
    private val locationRepository: LocationRepository,
    private val weatherRepository: WeatherRepository,
    private val localeSettings: AppLocaleSettings,
) : WeatherUpdateInteractor {

    override suspend fun execute(): Either<Failure, WeatherData> =
        when (val locationData = locationRepository.locationUpdate.value) {
            is LocationData.Unknown -> Either.Left(Failure.NoData)
            is LocationData.ZipCode -> weatherRepository.updateData(
                WeatherRequest.ByZipCode(
                    locale = localeSettings.localee,
                    value = locationData,
                    forceReload = false
                )
            )

            is LocationData.Coordinates -> weatherRepository.updateData(
                WeatherRequest.ByLocation(
                    locale = localeSettings.localee,
                    data = locationData,
                    forceReload = false
                )
            )

            is LocationData.Ip -> weatherRepository.updateData(
                WeatherRequest.ByIP(
                    locale = localeSettings.localee,
                )
            )
        }
}
