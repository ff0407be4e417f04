/*
 * Holds the current tab index in memory only; it starts at 0.
 */
package com.welsavel.android.apps.news.data.settings

import com.welsavel.android.apps.common_domain.settings.GlobalState

class GlobalStateImpl : GlobalState {
    override var currentTabIndex: Int = 0
}
