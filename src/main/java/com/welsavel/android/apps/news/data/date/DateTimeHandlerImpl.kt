/*
 * Turns a Unix timestamp in seconds into an hour-of-day label in the device time zone, choosing a
 * 24-hour or 12-hour pattern from the device's clock setting. Minutes are always dropped.
 */
package com.welsavel.android.apps.news.data.date

import android.content.Context
import android.text.format.DateFormat
import com.welsavel.android.apps.common_domain.DateTimeHandler
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Date

internal class DateTimeHandlerImpl(
    private val appContext: Context,
    private val publishedDateFormatter: PublishedDateTimeFormatter,
    private val iso8601Parser: DateTimeParser,
    private val defaultParser: DateTimeParser
) : DateTimeHandler {

    private val hours12Format = DateTimeFormatter.ofPattern("ha")
    private val hours24Format = DateTimeFormatter.ofPattern("HH:mm")

    override fun timestampToHour(timestamp: Long?): String {
        // A null timestamp gives an empty string.
        timestamp ?: return ""
        // The input is in seconds, so it is scaled to milliseconds: 1700000000 becomes
        // 1700000000000.
        val ts = Date(timestamp * 1000)
        val calendar: Calendar = Calendar.getInstance().apply {
            timeInMillis = ts.time
        }
        // Only the hour is kept, so 14:37 local time becomes 14:00, printed as "14:00" or, in
        // English, "2PM".
        val time = LocalTime.of(calendar.get(Calendar.HOUR_OF_DAY), 0)
        return if (DateFormat.is24HourFormat(appContext)) hours24Format.format(time)
        else hours12Format.format(time)
    }
}
