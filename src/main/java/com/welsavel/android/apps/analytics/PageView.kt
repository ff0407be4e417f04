package com.welsavel.android.apps.analytics

import io.grpc.internal.`GzipInflatingBuffer$State$EnumUnboxingLocalUtility`

open class PageView(
    // App section as an unboxed enum value, mapped to its name by getSection
    val appSection: Int,
    val pageTitle: String
) : AnalyticsEvent("pageview") {
    /**
     * Subclasses append to this array, so these two pairs always come first in their payloads.
     */
    override fun getPayload(): Array<Pair<String, String>> = arrayOf(
        "app_section" to `GzipInflatingBuffer$State$EnumUnboxingLocalUtility`.getSection(appSection),
        "page_title" to pageTitle.take(100)
    )
}
