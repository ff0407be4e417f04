package com.welsavel.android.apps.weather_presentation.presentation.hourly

import com.welsavel.android.apps.common_domain.DateTimeHandler
import com.welsavel.android.apps.common_domain.Mapper
import com.welsavel.android.apps.weather_domain.entity.HourlyItem
import com.welsavel.android.apps.weather_presentation.presentation.WeatherIconResolver
import com.google.android.gms.common.api.zaa

class HourlyForecastMapper(
    val iconResolver: WeatherIconResolver,
    val dateTimeParser: DateTimeHandler
    ): Mapper {
    /**
     * data must be a List<HourlyItem>, and null or any other type fails the cast. The output has
     * one item per entry in the same order, and an empty list gives an empty list. Only the first
     * part of temperature is shown.
     */
    override fun map(data: Any?): List<HourlyForecastItem> {
        val itemsList = data as List<HourlyItem>
        return itemsList.map { hourlyItem ->
            HourlyForecastItem(
                iconResolver.getIconDrawable(hourlyItem.iconCode),
                dateTimeParser.timestampToHour(hourlyItem.time),
                zaa.getTemperatureOrPlaceholder(hourlyItem.temperature.first),
                zaa.getPrecipitationValue(hourlyItem.precipChance)
            )
        }
    }
}
