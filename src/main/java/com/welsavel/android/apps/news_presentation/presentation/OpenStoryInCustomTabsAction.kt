/*
 * Opens an already loaded story on the in-app story-data screen, or shows the fragment's failure
 * dialog when the network is not connected.
 */
package com.welsavel.android.apps.news_presentation.presentation

import com.welsavel.android.apps.news_presentation.NewsScreens
import com.welsavel.android.apps.news_presentation.presentation.story.StoryScreenLoaded
import com.welsavel.android.apps.news_presentation.presentation.story.StoryScreenState

class OpenStoryInCustomTabsAction(
    private val fragment: BaseVisualBriefFragment<*>,
    private val state: StoryScreenState
) : () -> Unit {
    override fun invoke() {
        val viewModel = fragment.viewModel
        // The cast throws ClassCastException unless state is StoryScreenLoaded, so this must be
        // invoked only after the story has loaded.
        val storyData = (
            state as StoryScreenLoaded
            ).data
        when {
            !viewModel.networkConnectivityListener.isNetworkConnected() -> {
                fragment.showArticleErrorAction()
            }

            else -> {
                viewModel.flowRouter.navigateTo(
                    NewsScreens.StoryScreenWithStoryData(
                        storyData = storyData
                    ).screen()
                )
            }
        }
    }
}
