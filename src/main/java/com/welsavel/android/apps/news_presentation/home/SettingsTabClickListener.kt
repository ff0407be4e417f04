/*
 * Handles taps on the trailing gear tab. It posts a jump to page 0 on the pager, then starts the
 * settings flow and fires the OpenSettings analytics event.
 */
package com.welsavel.android.apps.news_presentation.home

import android.view.View
import com.welsavel.android.apps.analytics.OpenSettings
import com.welsavel.android.apps.settings.SettingsScreens

class SettingsTabClickListener(
    private val fragment: HomeFragment
) : View.OnClickListener {

    override fun onClick(v: View?) {
        fragment.binding?.viewpager?.run {
            post(ScrollToFirstPageRunnable(viewpager = this))
        }
        fragment.viewModel.apply {
            fragment.viewModel.flowRouter.startFlow(SettingsScreens.DefaultFlow)
            fragment.viewModel.analyticsManager.fireEvent(OpenSettings())
        }
    }
}
