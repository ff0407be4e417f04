package com.google.android.gms.location

import com.welsavel.android.apps.common_android.StoryData
import com.welsavel.android.apps.news.ActivityNavigator
import com.welsavel.android.apps.news_presentation.NewsScreens
import com.github.terrakok.cicerone.Router

/**
 * The app's ActivityNavigator, left by the optimizer under this name (no library class holds it
 * here). Each call replaces the root screen with a news flow set to the story or the screen.
 */
class zzbt(override val router: Router) : ActivityNavigator {

    override fun navigateToStoryScreen(storyData: StoryData, shouldOpenInCct: Boolean) {
        router.newRootScreen(NewsScreens.NewsFlowWithStoryData(storyData, shouldOpenInCct).screen())
    }

    override fun navigateToScreen(id: String?) {
        router.newRootScreen(NewsScreens.NewsFlow(screenId = id).screen())
    }
}
