/*
 * Holds one hourly forecast entry, with the temperature given as a Short value paired with a
 * String.
 */
package com.welsavel.android.apps.weather_domain.entity

data class HourlyItem(
    @JvmField val iconCode: Short,
    @JvmField val time: Long,
    @JvmField val isDayLight: Boolean,
    @JvmField val precipChance: Short,
    @JvmField val temperature: Pair<Short, String>,
    @JvmField val description: String
)
