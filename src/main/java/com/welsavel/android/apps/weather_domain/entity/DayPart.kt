/*
 * Describes one part of a day: a text descriptor, an icon code and a precipitation chance.
 */
package com.welsavel.android.apps.weather_domain.entity

data class DayPart(
    val descriptor: String,
    val iconCode: Short,
    val precipitationChance: Short
)
