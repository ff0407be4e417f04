/*
 * Shows the daily forecast inside a tab page. The holder owns a DailyForecastAdapter and wires it
 * to the inner RecyclerView at construction. Touches on that list go through a GestureDetector. A
 * detected single tap logs a WeatherUiElementTap and then forwards the MotionEvent to the caller's
 * callback.
 */
package com.welsavel.android.apps.weather_presentation.presentation.daily

import android.view.GestureDetector
import android.view.MotionEvent

import androidx.recyclerview.widget.LinearLayoutManager

import com.welsavel.android.apps.analytics.AnalyticsManager
import com.welsavel.android.apps.analytics.WeatherUiElementTap
import com.welsavel.android.apps.weather_presentation.databinding.TabForecastBinding
import com.welsavel.android.apps.weather_presentation.presentation.ForecastTabVh

internal class DailyForecastVh(
    binding: TabForecastBinding,
    private val analyticsManager: AnalyticsManager,
    private val onSingleTapUp: (e: MotionEvent) -> Unit,
) : ForecastTabVh<DailyForecastItem>(binding) {
    /**
     * Initialized before init runs, so the adapter exists when it is set on the list.
     */
    override val forecastAdapter: DailyForecastAdapter = DailyForecastAdapter()
    private val gestureDetector =
        GestureDetector(binding.root.context, object: GestureDetector.SimpleOnGestureListener() {
            override fun onSingleTapUp(e: MotionEvent): Boolean {
                analyticsManager.fireEvent(WeatherUiElementTap())
                this@DailyForecastVh.onSingleTapUp(e)
                // The superclass returns false, so the tap is reported without claiming it as
                // consumed.
                return super.onSingleTapUp(e)
            }
        })
    init {
        with(binding.forecast) {
            layoutManager = LinearLayoutManager(context)
            // Stops this list from dispatching nested scroll events to a scrolling parent.
            isNestedScrollingEnabled = false
            adapter = forecastAdapter
            // Every event on the list is fed to the detector, whose result becomes the listener's
            // return value.
            setOnTouchListener { _, event ->
                gestureDetector.onTouchEvent(event)
            }
        }
    }
}
