/*
 * BaseForecastAdapter casts each holder to this type and calls bindItem once per position.
 */
package com.welsavel.android.apps.weather_presentation.presentation

import android.view.View

import androidx.recyclerview.widget.RecyclerView

abstract class BaseForecastVh<T>(view: View) : RecyclerView.ViewHolder(view) {
  abstract fun bindItem(item: T)
}
