/*
 * Keeps the inflated conditions binding so it can be reused across binds. Taps on the city
 * container are wired to the location callback once, at construction, rather than on every bind.
 */
package com.welsavel.android.apps.weather_presentation.presentation.conditions

import androidx.recyclerview.widget.RecyclerView
import com.welsavel.android.apps.weather_presentation.databinding.CurrentConditionsBinding

class ConditionsVh(
    val binding: CurrentConditionsBinding,
    private val onLocationClick: () -> Unit
) : RecyclerView.ViewHolder(binding.root) {
    init {
        binding.weatherCityContainer.setOnClickListener {
            onLocationClick.invoke()
        }
    }
}
