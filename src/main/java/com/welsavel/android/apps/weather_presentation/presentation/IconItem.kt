/*
 * Pairs a short icon code with an Android resource id.
 */
package com.welsavel.android.apps.weather_presentation.presentation

data class IconItem(
  val iconCode: Short,
  val iconResId: Int
)
