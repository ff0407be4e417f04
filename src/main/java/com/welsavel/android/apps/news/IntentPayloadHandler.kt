/*
 * Turns the extras of a launch or notification Intent into navigation and analytics events. handle
 * checks the extras for a fixed set of marker keys in priority order, and only the first match
 * runs. Matches can lead to a category or article screen, a story (in Chrome Custom Tabs or not),
 * a deep link, the weather screen or the news flow. Each branch removes the extras it used, so
 * handling the same Intent again falls through to a later case. Routing goes through appRouter,
 * the ActivityNavigator or DeepLinkPayloadHandler, depending on the branch.
 */
package com.welsavel.android.apps.news

import android.content.Intent
import android.net.Uri
import com.welsavel.android.apps.analytics.AnalyticsManager
import com.welsavel.android.apps.analytics.Browser
import com.welsavel.android.apps.analytics.OpenStory
import com.welsavel.android.apps.analytics.WidgetOpenMoreNews
import com.welsavel.android.apps.analytics.WidgetWeatherOffEvent
import com.welsavel.android.apps.analytics.WidgetWeatherOnEvent
import com.welsavel.android.apps.common_android.ArticlePayloadHandler
import com.welsavel.android.apps.common_android.StoryData
import com.welsavel.android.apps.common_android.WidgetStoryData
import com.welsavel.android.apps.location_domain.LocationData
import com.welsavel.android.apps.location_domain.LocationRepository
import com.welsavel.android.apps.news_presentation.NewsScreens
import com.welsavel.android.apps.news_presentation.presentation.cct.ChromeCustomTabsHandler
import com.github.terrakok.cicerone.Router

class IntentPayloadHandler(
    private val activityNavigator: ActivityNavigator,
    private val analyticsManager: AnalyticsManager,
    private val locationRepository: LocationRepository,
    private val appRouter: Router,
    private val deepLinkHandler: DeepLinkPayloadHandler,
    private val chromeCustomTabsHandler: ChromeCustomTabsHandler,
) : NotificationPayloadHandler {
    override fun handle(intent: Intent, showNewsFlow: Boolean) {
        val extras = intent.extras
        // With no extras, the current screen is kept unless showNewsFlow asks for the news flow
        // root.
        if (extras == null) {
            if (showNewsFlow) {
                appRouter.newRootScreen(NewsScreens.NewsFlow().screen())
            }
            return
        }
        // Stays DEFAULT in every branch except daily-top, where it may switch to CCT before the
        // event is fired.
        var browser = Browser.DEFAULT
        when {
            // All three keys are needed, and the non-short-circuit `and` evaluates each check. For
            // example, extras holding push_type and category but no article_id skip this branch
            // and reach the push_type branch below.
            extras.containsKey("category") and
                    extras.containsKey("article_id") and
                    extras.containsKey("push_type") -> {
                val categoryId = extras.getString("category")
                val articleId = extras.getString("article_id")
                appRouter.newRootScreen(
                    NewsScreens.NewsFlow(
                        screenId = categoryId,
                        articleId = articleId
                    ).screen()
                )
                // push_type is removed together with the ids, so the push_type branch cannot match
                // this Intent later.
                intent.removeExtra("push_type")
                intent.removeExtra("category")
                intent.removeExtra("article_id")
            }

            extras.containsKey("extra_article") -> {
                val articlePayload = intent.getBundleExtra("extra_article")
                // A widget story is only built when every field is present and non-empty
                val widgetStory = if (articlePayload != null) {
                    val articleId = articlePayload.getString("article_id")
                    val categoryId = articlePayload.getString("category")
                    // A missing or null value yields the default, so only an explicitly empty
                    // content_provider rejects the payload.
                    val contentProvider = articlePayload.getString("content_provider", "empty_content_provider")
                    val title = articlePayload.getString("title")
                    if (!articleId.isNullOrEmpty() && !categoryId.isNullOrEmpty() &&
                        !contentProvider.isNullOrEmpty() && !title.isNullOrEmpty()
                    ) {
                        WidgetStoryData(articleId, categoryId, contentProvider, title)
                    } else {
                        null
                    }
                } else {
                    null
                }
                widgetStory?.apply {
                    val categoryId = this.categoryId
                    val articleId = this.articleId
                    activityNavigator.router.newRootScreen(
                        NewsScreens.NewsFlow(
                            screenId = categoryId,
                            articleId = articleId
                        ).screen()
                    )
                    // Navigation still happens from recents, but OpenStory is logged only on a
                    // fresh launch. openSource is 3 on this path and 2 on the daily-top path.
                    val actionFromRecents = intent.isLaunchedFromRecents
                    val contentProvider = this.contentProvider
                    val title = this.title
                    if (!actionFromRecents) {
                        analyticsManager.fireEvent(
                            OpenStory(
                                contentProvider = contentProvider,
                                headLine = title,
                                openSource = 3,
                                browser = browser
                            )
                        )
                    }
                }
                // Removed even when the payload was incomplete, in which case no navigation or
                // event happened.
                intent.removeExtra("extra_article")
            }

            extras.containsKey("push_type") -> {
                // A missing push_type becomes an empty string. That value, like any unknown type,
                // does nothing but remove push_type below.
                val pushType = extras.getString("push_type", "")
                when (pushType) {
                    "type_daily_top" -> {
                        val articlePayloadHandler = ArticlePayloadHandler()
                        val storyData: StoryData? = intent.extras?.let {
                            articlePayloadHandler.createStory(
                                it.getString("url"),
                                it.getString("publish_date"),
                                it.getString("title"),
                                it.getString("category"),
                                it.getString("content_provider", "empty_content_provider")
                            )
                        }
                        // When createStory gives no story, nothing is opened or logged, but the
                        // extras are still cleared below.
                        storyData?.apply {
                            val shouldOpenInCct = chromeCustomTabsHandler.shouldOpenInCct(
                                url = articleUrl,
                                contentProvider = contentProvider
                            )
                            activityNavigator.navigateToStoryScreen(
                                storyData = this,
                                shouldOpenInCct = shouldOpenInCct
                            )
                            val actionFromRecents = intent.isLaunchedFromRecents
                            val contentProvider = this.contentProvider
                            val title = this.title
                            // Set before the event is built, so OpenStory records CCT for stories
                            // opened in custom tabs.
                            if (shouldOpenInCct) browser = Browser.CCT
                            if (!actionFromRecents) {
                                analyticsManager.fireEvent(
                                    OpenStory(
                                        contentProvider = contentProvider,
                                        headLine = title,
                                        openSource = 2,
                                        browser = browser
                                    )
                                )
                            }
                        }
                        // Also clears article_id and provider_name, which this branch does not
                        // read, so no later branch sees them.
                        intent.apply {
                            removeExtra("url")
                            removeExtra("article_id")
                            removeExtra("publish_date")
                            removeExtra("title")
                            removeExtra("category")
                            removeExtra("provider_name")
                            removeExtra("content_provider")
                        }
                    }

                    "type_deep_link" -> {
                        // The deep link string is moved into the Intent's data, where
                        // DeepLinkPayloadHandler reads it. showNewsFlow is forced to true for that
                        // call.
                        intent.data = Uri.parse(extras.getString("deep_link"))
                        deepLinkHandler.handle(intent, true)
                        intent.removeExtra("deep_link")
                    }
                }
                intent.removeExtra("push_type")
            }

            extras.containsKey("tap_for_weather") -> {
                val bundle = extras.getBundle("tap_for_weather")
                bundle?.getString("widget_type")?.let { widgetType ->
                    val locationData = locationRepository.locationUpdate.value
                    // Unknown or default coordinates count as weather off, and any other location
                    // as on. Without widget_type no event fires, but the weather screen still
                    // opens.
                    if (locationData == LocationData.Unknown || locationData == LocationData.DefaultCoordinates) {
                        analyticsManager.fireEvent(WidgetWeatherOffEvent(widgetType))
                    } else {
                        analyticsManager.fireEvent(WidgetWeatherOnEvent(widgetType))
                    }
                }
                activityNavigator.navigateToScreen("weather")
                intent.removeExtra("tap_for_weather")
            }

            extras.containsKey("more_news_click") -> {
                if (!intent.isLaunchedFromRecents) {
                    analyticsManager.fireEvent(WidgetOpenMoreNews())
                }
                // Any Intent with extras but none of the keys above also lands on the news flow
                // root, whatever showNewsFlow says.
                appRouter.newRootScreen(NewsScreens.NewsFlow().screen())
                intent.removeExtra("more_news_click")
            }

            else -> appRouter.newRootScreen(NewsScreens.NewsFlow().screen())
        }
    }
}
