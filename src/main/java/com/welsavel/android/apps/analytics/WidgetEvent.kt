/*
 * Base class for widget events. Its payload is final, so subclasses can send only the type pair.
 */
package com.welsavel.android.apps.analytics

open class WidgetEvent(
    val type: String,
    eventName: String
) : AnalyticsEvent(eventName) {
    final override val payload: Array<Pair<String, String>> get() = arrayOf(
        "type" to type
    )
}
