/*
 * Bundles what one weather block shows: current conditions, the daily, hourly and radar lists, a
 * summary state and an integer offset.
 */
package com.welsavel.android.apps.weather_presentation.presentation

import com.welsavel.android.apps.weather_presentation.presentation.daily.DailyForecastItem
import com.welsavel.android.apps.weather_presentation.presentation.hourly.HourlyForecastItem
import com.welsavel.android.apps.weather_presentation.presentation.summary.SummaryViewState

data class WeatherBlockData(
  val conditions: WeatherConditionsState,
  val dailyForecast: List<DailyForecastItem>,
  val hourlyForecast: List<HourlyForecastItem>,
  val summary: SummaryViewState,
  val radarForecast: List<String>,
  val offset: Int
)
