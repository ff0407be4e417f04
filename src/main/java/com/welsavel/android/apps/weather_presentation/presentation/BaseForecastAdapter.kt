/*
 * Base adapter that owns its item list and hands each position's item to the holder's bindItem.
 */
package com.welsavel.android.apps.weather_presentation.presentation

import androidx.recyclerview.widget.RecyclerView

abstract class BaseForecastAdapter<T> : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
  val items = arrayListOf<T>()
  final override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    // Every holder this adapter creates must be a BaseForecastVh of T.
    with(holder as BaseForecastVh<T>) {
      bindItem(items[position])
    }
  }

  final override fun getItemCount(): Int = items.size
}
