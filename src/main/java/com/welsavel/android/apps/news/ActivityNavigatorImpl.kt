/*
 * Turns each entry navigation into a newRootScreen command, which clears the back stack, so no
 * earlier screen can be returned to with Back.
 */
package com.welsavel.android.apps.news

import com.welsavel.android.apps.common_android.StoryData
import com.welsavel.android.apps.news_presentation.NewsScreens
import com.github.terrakok.cicerone.Router

/**
 * The app's ActivityNavigator. Each call replaces the root screen with a news flow set to the
 * story or the screen.
 */
class ActivityNavigatorImpl(override val router: Router) : ActivityNavigator {

    override fun navigateToStoryScreen(storyData: StoryData, shouldOpenInCct: Boolean) {
        router.newRootScreen(NewsScreens.NewsFlowWithStoryData(storyData, shouldOpenInCct).screen())
    }

    override fun navigateToScreen(id: String?) {
        // A null id is passed on unchanged as screenId.
        router.newRootScreen(NewsScreens.NewsFlow(screenId = id).screen())
    }
}
