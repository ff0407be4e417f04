package com.welsavel.android.apps.weather_presentation.presentation

import androidx.recyclerview.widget.RecyclerView

import com.welsavel.android.apps.weather_presentation.databinding.TabForecastBinding

abstract class ForecastTabVh<T>(binding: TabForecastBinding) : RecyclerView.ViewHolder(binding.rootView) {

  /**
   * Replaces the whole list and redraws the tab, so an empty list leaves it blank. Changes only
   * show if forecastAdapter is the attached adapter.
   */
  fun bindData(forecast: List<T>) {
    forecastAdapter.items.clear()
    forecastAdapter.items.addAll(forecast)
    forecastAdapter.notifyDataSetChanged()
  }

  abstract val forecastAdapter: BaseForecastAdapter<T>
}
