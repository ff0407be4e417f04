/*
 * Base event with a name and no payload unless a subclass overrides it.
 */
package com.welsavel.android.apps.analytics

open class AnalyticsEvent(val name: String) {
    open val payload: Array<Pair<String, String>>?
        get() = null
}
