/*
 * Analytics event category_reordering that sends the tab order string cut to 100 characters.
 */
package com.welsavel.android.apps.analytics

class TabsReordering(val tabsOrder: String) : AnalyticsEvent("category_reordering") {
    override val payload get() = arrayOf(
        "tabs_order" to tabsOrder.take(100)
    )
}
