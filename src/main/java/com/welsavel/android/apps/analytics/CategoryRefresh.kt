/*
 * category_refresh event that carries the refreshed category's id under the category_id key.
 */
package com.welsavel.android.apps.analytics

class CategoryRefresh(private val categoryId: String) : AnalyticsEvent("category_refresh") {

    override val payload: Array<Pair<String, String>>
        get() = arrayOf(
            "category_id" to categoryId
        )

}
