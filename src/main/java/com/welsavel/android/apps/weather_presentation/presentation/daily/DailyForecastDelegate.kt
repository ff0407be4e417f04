/*
 * Plugs the daily forecast tab into a delegate-based adapter whose items are typed Any.
 * onCreateViewHolder inflates the tab layout and hands the analytics manager and tap callback to a
 * DailyForecastVh. bindViewHolder later gives that same holder the day list to show.
 */
package com.welsavel.android.apps.weather_presentation.presentation.daily

import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.welsavel.android.apps.analytics.AnalyticsManager
import com.welsavel.android.apps.common_android.presentation.AdapterDelegate
import com.welsavel.android.apps.weather_presentation.databinding.TabForecastBinding

internal class DailyForecastDelegate(
    private val analyticsManager: AnalyticsManager,
    private val onSingleTapUp: (e: MotionEvent) -> Unit,
) : AdapterDelegate<Any>() {
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = TabForecastBinding.inflate(LayoutInflater.from(parent.context), parent)
        // The tap callback is passed through unchanged. DailyForecastVh calls it after firing the
        // analytics event on each detected single tap.
        return DailyForecastVh(
            binding = binding,
            analyticsManager = analyticsManager,
            onSingleTapUp = onSingleTapUp
        )
    }

    /**
     * data must be a List<DailyForecastItem>. The cast assumes the holder came from this
     * delegate's onCreateViewHolder; any other holder type throws ClassCastException.
     */
    override fun bindViewHolder(data: Any, viewHolder: RecyclerView.ViewHolder) {
        (viewHolder as DailyForecastVh).bindData(data as List<DailyForecastItem>)
    }
}
