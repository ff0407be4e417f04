/*
 * Analytics event weather_screen_ui_element_tap that always sends the same area id,
 * weather_area_daily_item.
 */
package com.welsavel.android.apps.analytics

class WeatherUiElementTap : AnalyticsEvent("weather_screen_ui_element_tap") {
    val areaName = "weather_area_daily_item"

    override val payload get() = arrayOf(
        "weather_area_id" to areaName
    )
}
