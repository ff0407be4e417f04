/*
 * Routes a deep-link intent in one of three ways. An id query parameter opens that screen. A url
 * parameter builds a story from the link's query values, opens it either in a custom tab or the
 * default way, and fires an OpenStory event. Any other link opens the default screen, but only on
 * a cold start. If a link has both id and url, the id branch wins.
 */
package com.welsavel.android.apps.news

import android.content.Intent

import com.welsavel.android.apps.analytics.Browser
import com.welsavel.android.apps.analytics.OpenStory
import com.welsavel.android.apps.common_android.ArticlePayloadHandler
import com.welsavel.android.apps.common_android.StoryData

class DeepLinkPayloadHandler(
    private val storyHandler: StoryDeepLinkHandler,
    private val screenHandler: ScreenDeepLinkHandler,
) : NotificationPayloadHandler {
    override fun handle(
        intent: Intent,
        isColdStart: Boolean,
    ) {
        // An intent without data is ignored.
        val deeplink = intent.data ?: return

        when {
            // The == true comparison treats a null set of names as a missing parameter.
            deeplink.queryParameterNames?.contains("id") == true ->
                screenHandler.navigator.navigateToScreen(deeplink.getQueryParameter("id"))
            deeplink.queryParameterNames?.contains("url") == true -> {
                val articlePayloadHandler: ArticlePayloadHandler = storyHandler.articlePayloadHandler
                val story: StoryData? =
                    articlePayloadHandler.createStory(
                        deeplink.getQueryParameter("url"),
                        deeplink.getQueryParameter("publish_date"),
                        deeplink.getQueryParameter("title"),
                        deeplink.getQueryParameter("category"),
                        deeplink.getQueryParameter("content_provider"),
                    )
                // When createStory returns null, no screen opens and no event is fired.
                if (story != null) {
                    val shouldOpenInCct =
                        storyHandler.chromeCustomTabsHandler.shouldOpenInCct(story.articleUrl, story.contentProvider)
                    storyHandler.activityNavigator.navigateToStoryScreen(story, shouldOpenInCct)
                    val browser = if (shouldOpenInCct) Browser.CCT else Browser.DEFAULT
                    storyHandler.analyticsManager.fireEvent(
                        OpenStory(story.contentProvider, story.title, 5, browser),
                    )
                }
            }
            // A link with neither opens the news flow on a cold start, so the app is not left empty.
            else -> if (isColdStart) screenHandler.navigator.navigateToScreen(null)
        }
    }
}
