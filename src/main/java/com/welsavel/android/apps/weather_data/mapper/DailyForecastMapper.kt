/*
 * Maps the daily forecast API response to the domain DailyForecast, or to null when the response
 * is null. Each day is converted one-to-one in the response's order, so an empty forecast list
 * gives an empty one. Night and day parts, timestamp and air quality are copied field by field,
 * and min/max temperatures go through the shared helper that narrows them to Short.
 */
package com.welsavel.android.apps.weather_data.mapper

import com.welsavel.android.apps.weather_data.network.entity.DailyForecastResponse
import com.welsavel.android.apps.weather_domain.entity.AirQuality
import com.welsavel.android.apps.weather_domain.entity.DailyForecast
import com.welsavel.android.apps.weather_domain.entity.DayItem
import com.welsavel.android.apps.weather_domain.entity.DayPart

internal class DailyForecastMapper : WeatherMapper<DailyForecastResponse?, DailyForecast?> {

    override fun map(source: DailyForecastResponse?): DailyForecast? {
        return source?.let {
            DailyForecast(
                location = mapForecastLocation(source.location),
                forecast = source.forecast.map {
                    // Night and day are built as separate DayPart objects from the same three
                    // fields of their own part.
                    DayItem(
                        temperatureSummary = mapTemperatureSummary(it.temperatureSummary),
                        night = DayPart(
                            descriptor = it.night.descriptor,
                            iconCode = it.night.iconCode,
                            precipitationChance = it.night.precipitationChance
                        ),
                        day = DayPart(
                            descriptor = it.day.descriptor,
                            iconCode = it.day.iconCode,
                            precipitationChance = it.day.precipitationChance
                        ),
                        timeStamp = it.timeStamp,
                        airQuality = AirQuality(
                            description = it.airQuality.description,
                            index = it.airQuality.index
                        )
                    )
                }
            )
        }
    }

}
