/*
 * Analytics event open_story that sends the source, the headline cut to 100 characters, open_from
 * and the browser key. Callers give open_from either as text or as an int, which the secondary
 * constructor maps through OpenFromPlaces.getPlace.
 */
package com.welsavel.android.apps.analytics

class OpenStory(
    val contentProvider: String,
    val headLine: String,
    val from: String,
    val browser: Browser
) : AnalyticsEvent("open_story") {
    /**
     * Convenience overload that stores the open source's place (OpenFromPlaces) as the open_from value.
     */
    constructor(contentProvider: String, headLine: String, openSource: Int, browser: Browser) : this(
        contentProvider, headLine, OpenFromPlaces.getPlace(openSource), browser
    )

    /**
     * Keys keep this order in the array that is sent.
     */
    override val payload: Array<Pair<String, String>> get() = arrayOf(
        "feed_source" to contentProvider,
        "story_headline" to headLine.take(100),
        "open_from" to from,
        "browser" to browser.key
    )
}
