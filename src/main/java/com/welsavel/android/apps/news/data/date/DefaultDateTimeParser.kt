/*
 * Parser holding a formatter for year-month-day hour:minute:second text ending in a literal Z.
 */
package com.welsavel.android.apps.news.data.date

import java.time.format.DateTimeFormatter

internal class DefaultDateTimeParser : DateTimeParser {

    private val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss'Z'")
}
