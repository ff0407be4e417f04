/*
 * Maps the hourly forecast API response to the domain HourlyForecast, or to null for a null
 * response. Each hour is converted in order with its fields copied as they are, except the
 * temperature, which is narrowed to a Short with its unit.
 */
package com.welsavel.android.apps.weather_data.mapper

import com.welsavel.android.apps.weather_data.network.entity.HourlyForecastResponse
import com.welsavel.android.apps.weather_domain.entity.HourlyForecast
import com.welsavel.android.apps.weather_domain.entity.HourlyItem

internal class HourlyForecastMapper : WeatherMapper<HourlyForecastResponse?, HourlyForecast?> {

    override fun map(source: HourlyForecastResponse?): HourlyForecast? {
        return source?.let {
            HourlyForecast(
                location = mapForecastLocation(source.location),
                forecast = source.forecast.map {
                    HourlyItem(
                        iconCode = it.iconCode,
                        time = it.time,
                        isDayLight = it.isDayLight,
                        precipChance = it.precipChance,
                        temperature = mapNumberValueToShort(it.temperature),
                        description = it.description
                    )
                }
            )
        }
    }

}
