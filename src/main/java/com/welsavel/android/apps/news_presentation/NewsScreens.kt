/*
 * Groups the screen descriptions handed to the router. Each one builds a fresh fragment and passes
 * its data in the arguments Bundle under string keys. The flow screens create NewsFlowFragment,
 * which reads back the "specific_id", "article_id", "key_article_data" and
 * "key_should_open_in_custom_tabs" keys, so those names must match between the two files. The home
 * and story screens create HomeFragment and StoryFragment.
 */
package com.welsavel.android.apps.news_presentation

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

import com.welsavel.android.apps.common_android.StoryData
import com.welsavel.android.apps.common_android.presentation.SupportAppScreen
import com.welsavel.android.apps.news_presentation.home.HomeFragment
import com.welsavel.android.apps.news_presentation.presentation.story.StoryFragment
import com.welsavel.android.apps.news_presentation.presentation.story.WebViewData

class NewsScreens {

    data class NewsFlow(
        val screenId: String? = null,
        val articleId: String? = null
    ) : SupportAppScreen() {
        override fun getFragment(): Fragment =
            NewsFlowFragment().apply {
                // Null ids are still stored under their keys, so getString in NewsFlowFragment
                // returns null for them and passes that on.
                arguments = bundleOf(
                    "specific_id" to screenId,
                    "article_id" to articleId
                )
            }
    }

    data class NewsFlowWithStoryData(
        val storyData: StoryData,
        val shouldOpenInCustomTabs: Boolean,
    ) : SupportAppScreen() {
        override fun getFragment(): Fragment =
            NewsFlowFragment().apply {
                // The flag is stored as a Boolean, which NewsFlowFragment compares directly
                // against true.
                arguments = bundleOf(
                    "key_article_data" to storyData,
                    "key_should_open_in_custom_tabs" to shouldOpenInCustomTabs
                )
            }
    }

    data class HomeScreen(
        val screenId: String? = null,
        val articleId: String? = null,
    ) : SupportAppScreen() {
        /**
         * Uses the same keys as NewsFlow, so ids read by the flow fragment pass unchanged into the
         * home fragment.
         */
        override fun getFragment(): Fragment = HomeFragment().apply {
            arguments = bundleOf(
                "specific_id" to screenId,
                "article_id" to articleId
            )
        }
    }

    data class HomeScreenWithStoryData(
        val storyData: StoryData,
    ) : SupportAppScreen() {
        override fun getFragment(): Fragment =
            HomeFragment().apply {
                arguments = bundleOf(
                    "key_should_open_in_custom_tabs" to storyData,
                )
            }
    }

    data class StoryScreen(
        val webViewData: WebViewData
    ) : SupportAppScreen() {
        override fun getFragment(): Fragment =
            StoryFragment().apply {
                arguments = bundleOf("key_article_id" to webViewData)
            }
    }
    data class StoryScreenWithStoryData(
        val storyData: StoryData
    ) : SupportAppScreen() {
        override fun getFragment(): Fragment =
            StoryFragment().apply {
                // The whole StoryData goes in as one parcelable value rather than as separate
                // fields.
                arguments = bundleOf("key_story_data" to storyData)
            }
    }
}
