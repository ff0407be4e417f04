/*
 * Converts the domain day list into DailyForecastItem rows, one per DayItem and in input order.
 * The label comes from getDayNames by position. The icon is resolved from the day's icon code.
 * Temperatures and precipitation chance go through formatting extensions, so every field reaches
 * the UI as a ready string.
 */
package com.welsavel.android.apps.weather_presentation.presentation.daily

import com.welsavel.android.apps.common_domain.Mapper
import com.welsavel.android.apps.weather_domain.entity.DayItem
import com.welsavel.android.apps.weather_presentation.presentation.WeatherIconResolver
import com.welsavel.android.apps.weather_presentation.presentation.getDayNames
import com.welsavel.android.apps.weather_presentation.presentation.getPrecipitationValue
import com.welsavel.android.apps.weather_presentation.presentation.getTemperatureOrPlaceholder

internal class DailyForecastMapper(
    private val iconResolver: WeatherIconResolver
) : Mapper<List<DayItem>, List<DailyForecastItem>> {
    override fun map(input: List<DayItem>): List<DailyForecastItem> {
        val forecastItems = mutableListOf<DailyForecastItem>()
        // dayNames is read by each item's index, so it must hold at least input.size entries. For
        // three days, indices 0, 1 and 2 are read.
        val dayNames = getDayNames(input.size)
        input.forEachIndexed { index, weatherDay ->
            val dayName = dayNames[index]
            // Only the first component of each temperature pair is shown.
            // getTemperatureOrPlaceholder turns it into display text.
            val maxTemper = weatherDay.temperatureSummary.maxTemperature.first.getTemperatureOrPlaceholder()
            val minTemper = weatherDay.temperatureSummary.minTemperature.first.getTemperatureOrPlaceholder()
            forecastItems.add(
                DailyForecastItem(
                    dayName = dayName,
                    iconResource = iconResolver.getIconDrawable(weatherDay.day.iconCode),
                    minTemperature = minTemper,
                    maxTemperature = maxTemper,
                    precipitationPercent =  weatherDay.day.precipitationChance.getPrecipitationValue()
                )
            )
        }
        // An empty input yields an empty list.
        return forecastItems
    }
}
