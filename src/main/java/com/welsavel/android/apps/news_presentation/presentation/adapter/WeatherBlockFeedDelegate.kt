/*
 * Shows a weather block as a feed row whose content is a nested list. onCreateViewHolder builds a
 * WeatherBlockVh from the weather binding, the analytics manager and three callbacks.
 * bindViewHolder rebuilds the items of the holder's inner adapter from the WeatherBlockData on
 * every bind.
 */
package com.welsavel.android.apps.news_presentation.presentation.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.welsavel.android.apps.analytics.AnalyticsManager
import com.welsavel.android.apps.news.R
import com.welsavel.android.apps.news_domain.entity.FeedItem
import com.welsavel.android.apps.weather_presentation.databinding.FragmentWeatherBinding
import com.welsavel.android.apps.weather_presentation.presentation.ForecastDivider
import com.welsavel.android.apps.weather_presentation.presentation.WeatherBlockData
import com.welsavel.android.apps.weather_presentation.presentation.WeatherBlockVh

class WeatherBlockFeedDelegate(
    val analyticsManager: AnalyticsManager,
    private val onLocationClick: () -> Unit,
    private val onItemClick: () -> Unit,
    private val onLeftAreaClick: () -> Unit,
) : FeedAdapterDelegate() {
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(
            R.layout.fragment_weather,
            parent,
            false
        )
        val binding = FragmentWeatherBinding.bind(itemView)
        return WeatherBlockVh(
            binding,
            analyticsManager,
            onLocationClick,
            onItemClick,
            onLeftAreaClick
        )
    }

    override fun bindViewHolder(
        item: FeedItem,
        holder: RecyclerView.ViewHolder,
    ) {
        val data = item.data as WeatherBlockData
        val adapter = (holder as WeatherBlockVh).adapter
        // Forecast sections separated by dividers; the radar block carries its offset
        val forecastItems = listOf(
            data.conditions,
            data.dailyForecast,
            ForecastDivider(),
            data.hourlyForecast,
            ForecastDivider(),
            data.summary,
            ForecastDivider(),
            data.radarForecast to data.offset
        )
        // Clearing before adding replaces whatever the holder showed before, so a recycled holder
        // keeps no rows from a previous weather item. The new order is conditions, daily forecast,
        // a divider, hourly forecast, a divider, summary, a divider, and then the radar forecast
        // paired with its offset.
        adapter.items.clear()
        adapter.items.addAll(forecastItems)
        // The inner adapter gets no per-position change events here, so it is told that the whole
        // data set changed and rebinds every row.
        adapter.notifyDataSetChanged()
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        // no-op
    }
}
