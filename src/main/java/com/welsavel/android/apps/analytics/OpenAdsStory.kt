/*
 * Analytics event open_ads_story that sends the provider, source, category id and browser key,
 * plus the headline cut by take(100), so a 150-character headline sends only its first 100
 * characters.
 */
package com.welsavel.android.apps.analytics

class OpenAdsStory(
    val categoryId: String,
    val provider: String,
    val contentProvider: String,
    val headLine: String,
    val browser: Browser
) : AnalyticsEvent("open_ads_story") {
    override val payload: Array<Pair<String, String>> get() = arrayOf(
        "feed_provider" to provider,
        "feed_source" to contentProvider,
        "story_headline" to headLine.take(100),
        "category_id" to categoryId,
        "browser" to browser.key
    )
}
