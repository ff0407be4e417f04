/*
 * Marker type implemented by PublishedDateTimeFormatterImpl; it declares no members.
 */
package com.welsavel.android.apps.news.data.date

interface PublishedDateTimeFormatter
