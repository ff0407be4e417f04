/*
 * Turns successful weather results, plus whether the user's location is known, into one stream of
 * onboarding weather states. Failed results are filtered out before the two sources are combined,
 * and repeated location values are dropped. So a new state is emitted whenever a successful
 * weather value arrives or the location flag changes. Nothing is emitted until each source has
 * produced at least one value.
 */
package com.welsavel.android.apps.personalization_domain

import com.welsavel.android.apps.common_domain.domain.Either
import com.welsavel.android.apps.location_domain.LocationRetrieveStateUseCase
import com.welsavel.android.apps.personalization_domain.entity.OnboardingWeatherState
import com.welsavel.android.apps.weather_domain.WeatherRepository
import com.welsavel.android.apps.weather_domain.entity.WeatherData

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter

/**
 * Keeps no state of its own. The stream below is built once at construction and, like any combine
 * result, only runs its sources while it is being collected.
 */
class OnboardingWeatherInteractor(
    weatherRepository: WeatherRepository,
    locationRetrieveStateUseCase: LocationRetrieveStateUseCase
) : OnboardingWeatherUseCase {

    override val resultStream: Flow<OnboardingWeatherState> =
        combine(
            weatherRepository.data
                .filter { it is Either.Right },
            locationRetrieveStateUseCase.hasUserLocation.distinctUntilChanged()
        ) { right, locationAvailable ->
            val weatherData = (right as Either.Right<WeatherData>).b
            // This cast cannot fail, because the filter above passes only Either.Right values.
            val weatherLocation = weatherData.weatherLocation
            val conditions = weatherData.conditions
            val dailyForecast = weatherData.dailyForecast
            // If any of the three parts is missing, the stream still emits, using the placeholder
            // state below instead of throwing.
            if (
                weatherLocation != null &&
                conditions != null &&
                dailyForecast != null
            ) {
                // Example: city "Paris" with adminAreaId "75" gives city "Paris, 75".
                // dailyForecast keeps at most the first seven days, or fewer if the list is shorter.
                OnboardingWeatherState(
                    locationRetrieveState = locationAvailable,
                    city = weatherLocation.city + ", " + weatherLocation.adminAreaId,
                    currentTemperature = conditions.currentTemperature.first.toShort(),
                    maxTemperature = conditions.temperatureSummary.maxTemperature.first.toShort(),
                    minTemperature = conditions.temperatureSummary.minTemperature.first.toShort(),
                    // An empty forecast gives no chance of rain rather than failing the stream.
                    chanceOfRain = dailyForecast.firstOrNull()?.day?.precipitationChance ?: 0,
                    humidity = conditions.relativeHumidity,
                    weatherText = conditions.weatherText,
                    feelsLike = conditions.feelsLikeTemperature.first.toShort(),
                    iconCode = conditions.iconCode,
                    dailyForecast = dailyForecast.take(7)
                )
            } else {
                // The placeholder keeps the real location flag while every weather field is zero
                // or empty, so callers still see location changes.
                OnboardingWeatherState(
                    locationRetrieveState = locationAvailable,
                    city = "",
                    currentTemperature = 0,
                    maxTemperature = 0,
                    minTemperature = 0,
                    chanceOfRain = 0,
                    humidity = 0,
                    weatherText = "",
                    feelsLike = 0,
                    iconCode = 0,
                    dailyForecast = listOf()
                )
            }
        }
}
