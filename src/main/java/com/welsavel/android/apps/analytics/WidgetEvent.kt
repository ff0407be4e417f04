package com.welsavel.android.apps.analytics

open class WidgetEvent(
    val type: String,
    eventName: String
) : AnalyticsEvent(eventName) {
    /**
     * Final, so every widget event, heartbeat included, sends only the type pair.
     */
    final override fun getPayload(): Array<Pair<String, String>> = arrayOf(
        "type" to type
    )
}
