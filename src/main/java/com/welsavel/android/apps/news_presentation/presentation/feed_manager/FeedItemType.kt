/*
 * Tags feed item kinds; failed loads use the NO_INTERNET and LOCAL_TAB_UNAVAILABLE placeholders.
 */
package com.welsavel.android.apps.news_presentation.presentation.feed_manager

enum class FeedItemType {
    V_BRIEF,
    V_BRIEF_WITH_LOCATION,
    LOCAL_TAB_UNAVAILABLE,
    WEATHER_BLOCK,
    NO_INTERNET,
    SPONSORED_CONTENT,
    MULTI_SPONSORED_CONTENT,
}
