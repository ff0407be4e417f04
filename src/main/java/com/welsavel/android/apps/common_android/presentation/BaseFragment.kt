/*
 * Base fragment carrying an injected AnalyticsManager for page-view events and a no-op
 * onBackPressed hook that FlowFragment forwards to its current child.
 */
package com.welsavel.android.apps.common_android.presentation

import androidx.fragment.app.Fragment

import com.welsavel.android.apps.analytics.AnalyticsManager
import com.welsavel.android.apps.analytics.PageView
import com.welsavel.android.apps.analytics.PageViewWithCategory

import javax.inject.Inject

abstract class BaseFragment(layoutId: Int) : Fragment(layoutId) {
    @Inject
    lateinit var analyticsManager: AnalyticsManager

    fun firePageViewEvent(appSection: Int, category: String?, pageTitle: String) {
        // A non-null category yields PageViewWithCategory and null yields a plain PageView;
        // analyticsManager must already be injected.
        analyticsManager.fireEvent(
            category
                ?.let { category -> PageViewWithCategory(appSection, category, pageTitle) }
                ?: PageView(appSection, pageTitle)
        )
    }

    open fun onBackPressed() {}
}
