/*
 * Keeps one row's ItemForecastBinding so ForecastAdapter can reach the day, icon and temperature
 * views directly.
 */
package com.welsavel.android.apps.personalization_presentation.weather

import androidx.recyclerview.widget.RecyclerView
import com.welsavel.android.apps.personalization_presentation.databinding.ItemForecastBinding

class ForecastItemVh(val viewBinding: ItemForecastBinding) :
    RecyclerView.ViewHolder(viewBinding.root)
