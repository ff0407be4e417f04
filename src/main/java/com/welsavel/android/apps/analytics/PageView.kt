package com.welsavel.android.apps.analytics

open class PageView(
    // App section as an unboxed enum value, mapped to its name by getSection
    val appSection: Int,
    val pageTitle: String
) : AnalyticsEvent("pageview") {
    /**
     * Subclasses append to this array, so these two pairs always come first in their payloads.
     */
    override val payload: Array<Pair<String, String>> get() = arrayOf(
        "app_section" to AppSections.getSection(appSection),
        "page_title" to pageTitle.take(100)
    )
}
