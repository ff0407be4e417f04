package com.welsavel.android.apps.analytics

class OpenStory(
    val contentProvider: String,
    val headLine: String,
    val from: String,
    val browser: Browser
) : AnalyticsEvent("open_story") {
    /**
     * Convenience overload that stores openSource.place as the open_from value.
     */
    constructor(contentProvider: String, headLine: String, openSource: OpenFrom, browser: Browser) : this(
        contentProvider, headLine, openSource.place, browser
    )

    /**
     * The headline keeps at most 100 characters, so a 150-character headline loses its last 50.
     */
    override fun getPayload(): Array<Pair<String, String>> = arrayOf(
        "feed_source" to contentProvider,
        "story_headline" to headLine.take(100),
        "open_from" to from,
        "browser" to browser.key
    )
}
