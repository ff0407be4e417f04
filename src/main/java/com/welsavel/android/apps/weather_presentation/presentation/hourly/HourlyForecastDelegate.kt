/*
 * Lets an outer list adapter show the hourly forecast as one tab. The delegate inflates a
 * TabForecastBinding into an HourlyForecastVh that shares the analytics manager. Binding passes
 * the whole list to that holder.
 */
package com.welsavel.android.apps.weather_presentation.presentation.hourly

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.welsavel.android.apps.analytics.AnalyticsManager
import com.welsavel.android.apps.common_android.presentation.AdapterDelegate
import com.welsavel.android.apps.weather_presentation.databinding.TabForecastBinding

class HourlyForecastDelegate(val analyticsManager: AnalyticsManager) : AdapterDelegate<Any>() {

    /**
     * The data must be a List of HourlyForecastItem. Anything that is not a List fails the cast
     * right away.
     */
    override fun bindViewHolder(data: Any, vh: RecyclerView.ViewHolder) {
        (vh as HourlyForecastVh).bindData(data as List<HourlyForecastItem>)
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = TabForecastBinding.inflate(LayoutInflater.from(parent.context), parent)
        return HourlyForecastVh(binding, analyticsManager)
    }
}
