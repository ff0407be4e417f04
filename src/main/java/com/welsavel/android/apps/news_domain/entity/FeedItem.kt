/*
 * Feed entry pairing a type with untyped data; visibility is mutable, defaults to false, and
 * counts in equality.
 */
package com.welsavel.android.apps.news_domain.entity

import com.welsavel.android.apps.news_presentation.presentation.feed_manager.FeedItemType

data class FeedItem(
    val type: FeedItemType,
    val data: Any,
    var isCurrentlyVisible: Boolean = false
)
