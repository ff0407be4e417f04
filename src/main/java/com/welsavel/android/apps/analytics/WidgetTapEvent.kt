/*
 * Base class for widget tap events that builds six string pairs from the monetization type, widget
 * type, position, label and link, with open_from always set to widget.
 */
package com.welsavel.android.apps.analytics

import com.welsavel.android.apps.common_domain.MonetizationType
import com.welsavel.android.apps.common_domain.WidgetType

open class WidgetTapEvent(
    val monetizationType: MonetizationType,
    val widgetType: WidgetType,
    val position: Int,
    val label: String,
    val url: String,
    eventName: String
) : AnalyticsEvent(eventName) {
    /**
     * Subclasses such as WidgetPromoTap append pairs to this array through super.payload. The
     * position is sent as text, so 2 is sent as "2".
     */
    override val payload: Array<Pair<String, String>> get() = arrayOf(
        "monetization_type" to monetizationType.type,
        "type" to widgetType.type,
        "open_from" to "widget",
        "position" to position.toString(),
        "label" to label,
        "link" to url
    )
}
