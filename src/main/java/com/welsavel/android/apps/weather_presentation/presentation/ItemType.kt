/*
 * Block kinds of the forecast list; ForecastAdapter relies on these ordinals.
 */
package com.welsavel.android.apps.weather_presentation.presentation

enum class ItemType {
  CONDITIONS, DAILY, HOURLY, SUMMARY, SEPARATOR, RADAR
}
