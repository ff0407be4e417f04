package com.welsavel.android.apps.weather_presentation.presentation.hourly

import com.welsavel.android.apps.common_domain.DateTimeHandler
import com.welsavel.android.apps.common_domain.Mapper
import com.welsavel.android.apps.weather_domain.entity.HourlyItem
import com.welsavel.android.apps.weather_presentation.presentation.WeatherIconResolver
import com.welsavel.android.apps.weather_presentation.presentation.getPrecipitationValue
import com.welsavel.android.apps.weather_presentation.presentation.getTemperatureOrPlaceholder

class HourlyForecastMapper(
    val iconResolver: WeatherIconResolver,
    val dateTimeParser: DateTimeHandler
    ): Mapper<List<HourlyItem>, List<HourlyForecastItem>> {
    /**
     * The output has one item per entry in the same order, and an empty list gives an empty
     * list. Only the first part of temperature is shown.
     */
    override fun map(data: List<HourlyItem>): List<HourlyForecastItem> {
        return data.map { hourlyItem ->
            HourlyForecastItem(
                iconResolver.getIconDrawable(hourlyItem.iconCode),
                dateTimeParser.timestampToHour(hourlyItem.time),
                hourlyItem.temperature.first.getTemperatureOrPlaceholder(),
                hourlyItem.precipChance.getPrecipitationValue()
            )
        }
    }
}
