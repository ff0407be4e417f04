package com.welsavel.android.apps.news.data.date

import java.time.format.DateTimeFormatter

/**
 * The app's ISO-8601 date-time parser; DefaultDateTimeParser is its counterpart for the
 * "yyyy-MM-dd HH:mm:ss'Z'" form.
 */
class IsoDateTimeParser : DateTimeParser {

    /**
     * Accepts an offset or a zone, e.g. "2021-05-04T10:15:30+01:00" or "2021-05-04T10:15:30Z".
     */
    private val formatter = DateTimeFormatter.ISO_DATE_TIME
}
