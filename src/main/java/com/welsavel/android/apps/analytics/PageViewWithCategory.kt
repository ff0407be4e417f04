/*
 * A page view that sends PageView's app_section and page_title pairs and then appends a category
 * pair with the category id.
 */
package com.welsavel.android.apps.analytics

class PageViewWithCategory(
    appSection: Int,
    val categoryId: String,
    pageTitle: String
) : PageView(appSection, pageTitle) {
    override val payload: Array<Pair<String, String>> get() = super.payload.toMutableList().apply {
        add("category" to categoryId)
    }.toTypedArray()
}
