/*
 * Marker type for the parsers given to DateTimeHandlerImpl; it declares no members.
 */
package com.welsavel.android.apps.news.data.date

interface DateTimeParser
