/*
 * Formatting helpers that turn stored weather numbers and the calendar into the strings the
 * weather views show.
 */
package com.welsavel.android.apps.weather_presentation.presentation

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Marks a temperature with no reading; no real temperature comes near it.
 */
private const val NO_TEMPERATURE = Short.MIN_VALUE

/**
 * A temperature as shown on the weather screens and widgets ("21°"), or "--" when there is no
 * reading.
 */
fun Short.getTemperatureOrPlaceholder(): String =
    if (this == NO_TEMPERATURE) "--" else "$this\u00b0"

/**
 * A precipitation chance as shown in the forecast rows ("30%"); empty for no chance, which the
 * rows take as "hide the label".
 */
fun Short.getPrecipitationValue(): String = if (this > 0) "$this%" else ""

/**
 * Weekday names for count days starting today, in the device language, as the daily forecast
 * starts with today.
 */
fun getDayNames(count: Int): List<String> {
    // A new formatter is built on every call, so callers on different threads never share one;
    // EEEE gives the full weekday name.
    val format = SimpleDateFormat("EEEE", Locale.getDefault())
    val day = Calendar.getInstance()
    return List(count) {
        // Each day is formatted before the calendar moves on, so the first name is today's: count
        // 3 on a Monday gives Monday, Tuesday and Wednesday, and count 0 gives an empty list.
        format.format(day.time).also { day.add(Calendar.DAY_OF_YEAR, 1) }
    }
}
