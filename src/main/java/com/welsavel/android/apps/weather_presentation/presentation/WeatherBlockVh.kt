/*
 * Holds one weather block, a RecyclerView of forecast sections driven by ForecastAdapter with one
 * delegate per ItemType. A GestureDetector turns taps into navigation and splits them by screen
 * side between onLeftAreaClick and moveToNext. A scroll listener decides when taps count: it
 * attaches the detector while the conditions section is first visible and detaches it once the
 * hourly section is. The touch listener is set nowhere else, so taps do nothing until onScrolled
 * has run.
 */
package com.welsavel.android.apps.weather_presentation.presentation

import android.view.GestureDetector
import android.view.MotionEvent

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.welsavel.android.apps.analytics.AnalyticsManager
import com.welsavel.android.apps.weather_presentation.databinding.FragmentWeatherBinding
import com.welsavel.android.apps.weather_presentation.presentation.conditions.ConditionsDelegate
import com.welsavel.android.apps.weather_presentation.presentation.conditions.ConditionsVh
import com.welsavel.android.apps.weather_presentation.presentation.daily.DailyForecastDelegate
import com.welsavel.android.apps.weather_presentation.presentation.hourly.HourlyForecastDelegate
import com.welsavel.android.apps.weather_presentation.presentation.hourly.HourlyForecastVh
import com.welsavel.android.apps.weather_presentation.presentation.radar.RadarDelegate
import com.welsavel.android.apps.weather_presentation.presentation.separator.SeparatorDelegate
import com.welsavel.android.apps.weather_presentation.presentation.summary.SummaryDelegate
import com.welsavel.android.apps.weather_presentation.utils.ripple
import com.welsavel.android.apps.common_android.utils.ViewUtils

class WeatherBlockVh(
    binding: FragmentWeatherBinding,
    analyticsManager: AnalyticsManager,
    onLocationClick: () -> Unit,
    val moveToNext: () -> Unit,
    val onLeftAreaClick: () -> Unit
) : RecyclerView.ViewHolder(binding.rootView) {

    /**
     * Read once at construction. For example, a width of 1080 px puts the left-tap boundary at 216
     * px.
     */
    val screenWidth: Int = ViewUtils.getScreenSize(binding.root.context).x

    // Taps within the left 20% of the screen go to onLeftAreaClick, all others move to the next item.
    val onSingleTapUp: (MotionEvent) -> Unit = {
        if (it.x <= screenWidth * 0.2f) {
            binding.vbLeftOverlayView.ripple()
            onLeftAreaClick.invoke()
        } else {
            binding.vbRightOverlayView.ripple()
            moveToNext.invoke()
        }
    }

    val gestureDetector = GestureDetector(binding.root.context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapUp(event: MotionEvent): Boolean {
            this@WeatherBlockVh.onSingleTapUp(event)
            // The tap is acted on above regardless of this value, which is just the base
            // listener's default.
            return super.onSingleTapUp(event)
        }
    })

    /**
     * Every ItemType has an entry, so the non-null assertions in ForecastAdapter hold for all six
     * view types.
     */
    val adapter = ForecastAdapter(
        mapOf(
            ItemType.CONDITIONS to ConditionsDelegate(onLocationClick),
            ItemType.DAILY to DailyForecastDelegate(analyticsManager, onSingleTapUp),
            ItemType.HOURLY to HourlyForecastDelegate(analyticsManager),
            ItemType.SUMMARY to SummaryDelegate(),
            ItemType.SEPARATOR to SeparatorDelegate(),
            ItemType.RADAR to RadarDelegate()
        )
    )

    init {
        binding.forecastHolder.adapter = adapter

        // Tap gestures are handled only while the conditions block is the first visible item.
        binding.forecastHolder.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val layoutManager = recyclerView.layoutManager
                // Assumes a LinearLayoutManager, since any other kind makes this cast throw. The
                // holder is null when that position has no laid-out holder, and that case falls
                // into the else branch.
                val vh = recyclerView.findViewHolderForAdapterPosition(
                    (layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                )

                binding.forecastHolder.run {
                    // Any other section at the top, such as daily or a separator, keeps whichever
                    // touch listener was set last.
                    when (vh) {
                        is HourlyForecastVh -> this.setOnTouchListener(null)
                        is ConditionsVh -> this.setOnTouchListener { _, motionEvent ->
                            gestureDetector.onTouchEvent(motionEvent)
                        }
                        else -> {}
                    }
                }
            }
        })
    }
}
