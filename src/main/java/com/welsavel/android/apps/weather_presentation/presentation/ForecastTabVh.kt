package com.welsavel.android.apps.weather_presentation.presentation

import androidx.recyclerview.widget.RecyclerView

import com.welsavel.android.apps.weather_presentation.databinding.TabForecastBinding

abstract class ForecastTabVh<T>(binding: TabForecastBinding) : RecyclerView.ViewHolder(binding.rootView) {

  /**
   * Replaces the whole list and redraws the tab, so an empty list leaves it blank. Changes only
   * show if getForecastAdapter returns the attached adapter.
   */
  fun bindData(forecast: List<T>) {
    val forecastAdapter = getForecastAdapter()
    forecastAdapter.items.clear()
    forecastAdapter.items.addAll(forecast)
    forecastAdapter.notifyDataSetChanged()
  }

  abstract fun getForecastAdapter(): BaseForecastAdapter<T>
}
