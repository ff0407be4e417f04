/*
 * Analytics event open_personalization_flow whose open_from is fixed to settings_screen for every
 * instance.
 */
package com.welsavel.android.apps.analytics

class PersonalizationFlowEnter : AnalyticsEvent("open_personalization_flow") {
    val from: String = "settings_screen"

    override val payload: Array<Pair<String, String>> get() = arrayOf(
        "open_from" to from
    )
}
