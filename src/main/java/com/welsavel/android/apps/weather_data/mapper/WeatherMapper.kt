/*
 * Supplies shared conversion helpers, as default methods on top of the generic Mapper contract,
 * for the four response mappers. Location fields are copied across as they are, and
 * number-with-unit values become Short-with-unit pairs.
 */
package com.welsavel.android.apps.weather_data.mapper

import com.welsavel.android.apps.common_domain.Mapper
import com.welsavel.android.apps.weather_data.network.entity.ForecastLocationApiModel
import com.welsavel.android.apps.weather_data.network.entity.TemperatureSummaryApiModel
import com.welsavel.android.apps.weather_data.network.entity.Value
import com.welsavel.android.apps.weather_domain.entity.ForecastLocation
import com.welsavel.android.apps.weather_domain.entity.TemperatureSummary

import kotlin.Pair

internal interface WeatherMapper<S, R : Any?> : Mapper<S, R> {

    fun mapForecastLocation(item: ForecastLocationApiModel): ForecastLocation {
        return ForecastLocation(
            countryCode = item.countryCode,
            city = item.city,
            adminAreaId = item.adminAreaId
        )
    }

    fun mapNumberValueToShort(item: Value<out Number>): Pair<Short, String> {
        // Narrows through Number.toShort, so a Double of 21.7 becomes 21; values outside the Short
        // range wrap rather than fail, e.g. 40000.0 becomes -25536.
        return item.value.toShort() to item.unit
    }

    fun mapTemperatureSummary(item: TemperatureSummaryApiModel): TemperatureSummary {
        // Both bounds use the same narrowing, so a minimum of -3.5 becomes -3.
        return TemperatureSummary(
            minTemperature = mapNumberValueToShort(item.minTemperature),
            maxTemperature = mapNumberValueToShort(item.maxTemperature)
        )
    }
}
