/*
 * Widget tap event named app_tap that passes every argument straight to WidgetTapEvent, where the
 * app name becomes the label pair.
 */
package com.welsavel.android.apps.analytics

import com.welsavel.android.apps.common_domain.MonetizationType
import com.welsavel.android.apps.common_domain.WidgetType

class WidgetAppTap(
    monetizationType: MonetizationType,
    type: WidgetType,
    position: Int,
    appName: String,
    url: String
) : WidgetTapEvent(monetizationType, type, position, appName, url, "app_tap")
