/*
 * Hosts the horizontal hourly list inside a forecast tab. It builds an HourlyForecastAdapter whose
 * item taps fire a WeatherUiElementTap event. The init block then gives the forecast RecyclerView
 * a horizontal layout manager, that adapter, a one-shot scroll listener and the edge-margin
 * decorator.
 */
package com.welsavel.android.apps.weather_presentation.presentation.hourly

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.welsavel.android.apps.analytics.AnalyticsManager
import com.welsavel.android.apps.analytics.ForecastScroll
import com.welsavel.android.apps.analytics.WeatherUiElementTap
import com.welsavel.android.apps.weather_presentation.databinding.TabForecastBinding
import com.welsavel.android.apps.weather_presentation.presentation.ForecastTabVh
import com.welsavel.android.apps.weather_presentation.presentation.forecast_general.ForecastItemDecorator

class HourlyForecastVh(
    val binding: TabForecastBinding,
    val analyticsManager: AnalyticsManager
) : ForecastTabVh<HourlyForecastItem>(binding) {
    /**
     * Property initializers run in declaration order before the init block below, so
     * forecastAdapter is ready when init assigns it.
     */
    override val forecastAdapter = HourlyForecastAdapter{ analyticsManager.fireEvent(WeatherUiElementTap())}

    init {
        val resources = binding.root.context.resources
        val horDecorator = ForecastItemDecorator(resources)
        val scrollListener = object : RecyclerView.OnScrollListener() {
            private var isScrolled = false
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Only rightward scrolls (dx > 0) count. The first one fires a single
                // ForecastScroll event, and the listener then removes itself, so later scrolls on
                // this holder report nothing.
                if (!isScrolled && dx > 0) {
                    analyticsManager.fireEvent(ForecastScroll())
                    this.isScrolled = true
                    binding.forecast.removeOnScrollListener(this)
                }
            }
        }
        binding.forecast.run {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            adapter = forecastAdapter
            addOnScrollListener(scrollListener)
            addItemDecoration(horDecorator)
        }
    }
}
