/*
 * app_open event that carries the given place under the open_from key.
 */
package com.welsavel.android.apps.analytics

class AppOpen(private val place: String) : AnalyticsEvent("app_open") {

    override val payload: Array<Pair<String, String>>
        get() = arrayOf(
            "open_from" to place
        )

}
