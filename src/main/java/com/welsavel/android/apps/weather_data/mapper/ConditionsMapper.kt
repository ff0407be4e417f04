/*
 * Turns the current-conditions API response into the domain CurrentWeatherData, returning null for
 * a null response. Location and temperature summary go through the shared WeatherMapper helpers.
 * Current and feels-like temperatures are narrowed to Short with their unit, while wind speed,
 * visibility, pressure and precipitation keep their original numeric type as value-unit pairs.
 */
package com.welsavel.android.apps.weather_data.mapper

import com.welsavel.android.apps.weather_data.network.entity.CurrentConditionsApiResponse
import com.welsavel.android.apps.weather_data.network.entity.Value
import com.welsavel.android.apps.weather_domain.entity.CurrentConditions
import com.welsavel.android.apps.weather_domain.entity.CurrentWeatherData

import kotlin.Pair

internal class ConditionsMapper : WeatherMapper<CurrentConditionsApiResponse?, CurrentWeatherData?> {

    override fun map(source: CurrentConditionsApiResponse?): CurrentWeatherData? {
        return source?.let {
            // Temperatures lose any fraction through mapNumberValueToShort, so a Double of 21.7
            // becomes 21, while the other measured values pass through mapValue unchanged.
            CurrentWeatherData(
                location = mapForecastLocation(source.location),
                condition = CurrentConditions(
                    windSpeed = mapValue(source.condition.windSpeed),
                    windDir = source.condition.windDir,
                    weatherText = source.condition.weatherText,
                    visibility = mapValue(source.condition.visibility),
                    uvIndex = source.condition.uvIndex,
                    currentTemperature = mapNumberValueToShort(source.condition.currentTemperature),
                    temperatureSummary = mapTemperatureSummary(source.condition.temperatureSummary),
                    relativeHumidity = source.condition.relativeHumidity,
                    feelsLikeTemperature = mapNumberValueToShort(source.condition.feelsLikeTemperature),
                    pressure = mapValue(source.condition.pressure),
                    precipitation = mapValue(source.condition.precipitation),
                    iconCode = source.condition.iconCode,
                    accuUrl = source.condition.accuUrl
                )
            )
        }
    }

    /**
     * Keeps the value's own type, e.g. a value of 10.0 with unit "km" becomes the pair (10.0,
     * "km").
     */
    fun <T> mapValue(item: Value<out T>): Pair<T, String> {
        return item.value to item.unit
    }
}
