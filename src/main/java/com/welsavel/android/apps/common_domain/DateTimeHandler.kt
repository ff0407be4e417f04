/*
 * Declares conversion of an optional timestamp into an hour string.
 */
package com.welsavel.android.apps.common_domain

interface DateTimeHandler {
    fun timestampToHour(timestamp: Long?): String
}
