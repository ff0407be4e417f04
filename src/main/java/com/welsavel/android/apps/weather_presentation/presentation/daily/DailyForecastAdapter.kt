/*
 * Supplies the row holders for the daily forecast list. Each row inflates ItemDailyForecastBinding
 * and is wrapped in a DailyForecastItemVh, while item storage and binding are left to
 * BaseForecastAdapter.
 */
package com.welsavel.android.apps.weather_presentation.presentation.daily

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.welsavel.android.apps.weather_presentation.databinding.ItemDailyForecastBinding
import com.welsavel.android.apps.weather_presentation.presentation.BaseForecastAdapter

internal class DailyForecastAdapter : BaseForecastAdapter<DailyForecastItem>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The false attachToRoot lets RecyclerView attach the row itself. A view already attached
        // to its parent makes RecyclerView's own add fail.
        val binding = ItemDailyForecastBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return DailyForecastItemVh(binding)
    }
}
