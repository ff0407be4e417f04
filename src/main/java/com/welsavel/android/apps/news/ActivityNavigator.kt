/*
 * Declares two entry navigations and exposes the Cicerone Router they use, so callers can also
 * send their own commands to it.
 */
package com.welsavel.android.apps.news

import com.welsavel.android.apps.common_android.StoryData
import com.github.terrakok.cicerone.Router

/**
 * Opens the app's screens for launch intents and deep links, over the activity's root router.
 */
interface ActivityNavigator {
    /**
     * The same router that the implementations send their navigation commands to.
     */
    val router: Router

    /**
     * Opens the story in the news flow; with shouldOpenInCct it goes to a Custom Tab over the feed.
     */
    fun navigateToStoryScreen(storyData: StoryData, shouldOpenInCct: Boolean)

    /**
     * Opens the news flow on the screen (a category tab, e.g. "weather") with this id; null opens
     * the first tab.
     */
    fun navigateToScreen(id: String?)
}
