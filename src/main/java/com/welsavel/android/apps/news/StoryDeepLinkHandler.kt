/*
 * Groups an article payload handler, an activity navigator, an analytics manager and a custom-tabs
 * handler as public properties, with no methods of its own.
 */
package com.welsavel.android.apps.news

import com.welsavel.android.apps.analytics.AnalyticsManager
import com.welsavel.android.apps.common_android.ArticlePayloadHandler
import com.welsavel.android.apps.news_presentation.presentation.cct.ChromeCustomTabsHandler

class StoryDeepLinkHandler(
    val articlePayloadHandler: ArticlePayloadHandler,
    val activityNavigator: ActivityNavigator,
    val analyticsManager: AnalyticsManager,
    val chromeCustomTabsHandler: ChromeCustomTabsHandler
) {
}
