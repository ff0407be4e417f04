/*
 * Widget tap event promo_tap that fixes the monetization type to the first declared
 * MonetizationType constant and the widget type to ATT. It then appends image_filename after the
 * six WidgetTapEvent pairs.
 */
package com.welsavel.android.apps.analytics

import com.welsavel.android.apps.common_domain.MonetizationType
import com.welsavel.android.apps.common_domain.WidgetType

class WidgetPromoTap(
    position: Int,
    label: String,
    url: String,
    val imageFileName: String
) : WidgetTapEvent(MonetizationType.values()[0], WidgetType.ATT, position, label, url, "promo_tap") {
    override val payload: Array<Pair<String, String>> get() = super.payload.toMutableList().apply {
        add("image_filename" to imageFileName)
    }.toTypedArray()
}
