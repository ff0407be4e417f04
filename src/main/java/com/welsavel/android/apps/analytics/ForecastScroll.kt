/*
 * weather_forecast_scroll event whose payload always reports the chart type as forecast_hourly.
 */
package com.welsavel.android.apps.analytics

internal class ForecastScroll : AnalyticsEvent("weather_forecast_scroll") {

    private val forecastType = "forecast_hourly"

    override val payload: Array<Pair<String, String>>
        get() = arrayOf(
            "forecast_chart_type" to forecastType
        )

}
