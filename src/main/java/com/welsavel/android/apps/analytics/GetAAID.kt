/*
 * Analytics event named aaid whose payload sends the given value under aaid_value.
 */
package com.welsavel.android.apps.analytics

class GetAAID(val value: String) : AnalyticsEvent("aaid") {
    override val payload: Array<Pair<String, String>> get() = arrayOf("aaid_value" to value)
}
