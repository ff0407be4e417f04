package com.google.android.gms.measurement.internal

import com.welsavel.android.apps.news.data.date.DateTimeParser
import java.time.format.DateTimeFormatter

/**
 * The app's ISO-8601 date-time parser, left by the optimizer under this name (no library class
 * holds it here); DefaultDateTimeParser is its counterpart for the "yyyy-MM-dd HH:mm:ss'Z'" form.
 */
class zzdu : DateTimeParser {

    /**
     * Accepts an offset or a zone, e.g. "2021-05-04T10:15:30+01:00" or "2021-05-04T10:15:30Z".
     */
    private val formatter = DateTimeFormatter.ISO_DATE_TIME
}
