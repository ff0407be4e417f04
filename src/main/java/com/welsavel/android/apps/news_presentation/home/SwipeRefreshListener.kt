/*
 * Handles pull-to-refresh for the current category's page. It reports the refresh, then asks that
 * page to reload, passing a callback that stops the spinner. Weather and local news ids go to
 * their own fragment types. Any other id goes to a VisualBriefRootFragment or, failing that, a
 * StoryCarouselFragment, along with the category's remembered visual brief position.
 */
package com.welsavel.android.apps.news_presentation.home

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.welsavel.android.apps.common_android.presentation.BaseFragment
import com.welsavel.android.apps.news_presentation.databinding.FragmentHomeBinding
import com.welsavel.android.apps.news_presentation.presentation.visual_brief.local.VisualBriefLocalFragment
import com.welsavel.android.apps.news_presentation.presentation.visual_brief.root.VisualBriefRootFragment
import com.welsavel.android.apps.news_presentation.presentation.visual_brief.weather.VisualBriefWeatherFragment

class SwipeRefreshListener(
    private val binding: FragmentHomeBinding,
    private val fragment: HomeFragment
) : SwipeRefreshLayout.OnRefreshListener {

    override fun onRefresh() {
        val categoryFragment = fragment.getCategoryFragment()

        // Every refresh of a page is reported; the page then reloads its own data below.
        if (categoryFragment is BaseFragment) {
            // Skipped when no page fragment is found or it is not a BaseFragment. The
            // type-specific branches below fire their own refresh event as well.
            fragment.viewModel.fireRefreshNewsEvent()
        }

        when (val categoryId = fragment.getCurrentCategoryId()) {
            // When the current page is not of the expected type, the as? cast gives null and
            // nothing is reloaded.
            TabCategoryItem.WeatherTabItem.id -> {
                (categoryFragment as? VisualBriefWeatherFragment)?.apply {
                    fireRefreshNewsEvent()
                    fetchWeatherNews {
                        this@SwipeRefreshListener.binding.swiperefresh.isRefreshing = false
                    }
                }
            }
            TabCategoryItem.LocalNewsTabItem.id -> {
                (categoryFragment as? VisualBriefLocalFragment)?.apply {
                    fireRefreshNewsEvent()
                    fetchLocalNews {
                        this@SwipeRefreshListener.binding.swiperefresh.isRefreshing = false
                    }
                }
            }
            else -> {
                // With no current category id there is nothing to refresh, so the listener returns
                // before reading a position.
                if (categoryId == null) return
                val vbPosition = fragment.getVBCurrentPosition(categoryId)
                (categoryFragment as? VisualBriefRootFragment)?.run {
                    fireRefreshNewsEvent()
                    refreshCategory(categoryId, vbPosition) {
                        this@SwipeRefreshListener.binding.swiperefresh.isRefreshing = false
                    }
                } ?: (categoryFragment as? StoryCarouselFragment)?.run {
                    fireRefreshNewsEvent(vbPosition)
                    refreshCategory(categoryId, vbPosition) {
                        binding.swiperefresh.isRefreshing = false
                    }
                }
            }
        }
    }
}
