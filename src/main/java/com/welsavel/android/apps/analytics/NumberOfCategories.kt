/*
 * Analytics event category_selected_number that sends the count as a decimal string, so 3 is sent
 * as "3".
 */
package com.welsavel.android.apps.analytics

class NumberOfCategories(val numberOfCategories: Int) : AnalyticsEvent("category_selected_number") {
    override val payload get() = arrayOf(
        "number_of_categories" to numberOfCategories.toString()
    )
}
