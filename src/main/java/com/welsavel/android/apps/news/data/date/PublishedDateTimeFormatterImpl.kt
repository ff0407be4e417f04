/*
 * Looks up the published-ago text and the week, day, hour, minute and second pattern strings
 * through the resolver.
 */
package com.welsavel.android.apps.news.data.date

import com.welsavel.android.apps.common_android.presentation.ResourceResolver
import com.welsavel.android.apps.news.R

class PublishedDateTimeFormatterImpl(resolver: ResourceResolver) : PublishedDateTimeFormatter {

    /**
     * The lookups run once each, in this order, while the instance is constructed.
     */
    init {
        resolver.getString(R.string.published_ago)
        resolver.getString(R.string.pattern_week)
        resolver.getString(R.string.pattern_day)
        resolver.getString(R.string.pattern_hour)
        resolver.getString(R.string.pattern_minute)
        resolver.getString(R.string.pattern_second)
    }
}
