package com.welsavel.android.apps.analytics

/**
 * Sends the value unchanged under aaid_value, with no 100-character cap like other events.
 */
class GetAAID(val value: String) : AnalyticsEvent("aaid") {
    override fun getPayload(): Array<Pair<String, String>> = arrayOf("aaid_value" to value)
}
