/*
 * An abstract fragment with two refresh hooks; refreshCategory takes a callback, so the caller
 * learns when the reload has finished.
 */
package com.welsavel.android.apps.news_presentation.home

import androidx.fragment.app.Fragment

/**
 * A category page showing its stories as a carousel. This version builds none (FeedFragment
 * builds visual-brief pages), so pull-to-refresh reaches one only if a subclass is added.
 */
abstract class StoryCarouselFragment : Fragment() {
    abstract fun fireRefreshNewsEvent(position: Int)

    abstract fun refreshCategory(categoryId: String, position: Int, onRefreshed: () -> Unit)
}
