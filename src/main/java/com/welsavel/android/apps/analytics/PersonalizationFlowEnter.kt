package com.welsavel.android.apps.analytics

class PersonalizationFlowEnter : AnalyticsEvent("open_personalization_flow") {
    /**
     * Fixed value, so every instance reports settings_screen as its source.
     */
    val from: String = "settings_screen"

    override fun getPayload(): Array<Pair<String, String>> = arrayOf(
        "open_from" to from
    )
}
