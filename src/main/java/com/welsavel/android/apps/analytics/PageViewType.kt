/*
 * Section numbers that AppSections turns into section strings; each value must stay unique, or the
 * switch there will not compile.
 */
package com.welsavel.android.apps.analytics

/**
 * App sections a page view is reported under, as the callers pass them (1 story, 2 settings,
 * 3 visual-brief feed, 4 personalization).
 */
object PageViewType {
    const val ARTICLE = 1
    const val SETTINGS = 2
    const val FEED = 3
    const val PERSONALIZATION = 4
}
