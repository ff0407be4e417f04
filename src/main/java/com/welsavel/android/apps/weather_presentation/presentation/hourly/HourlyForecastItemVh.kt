/*
 * Shows one hourly entry. bindItem casts the data to HourlyForecastItem and fills the icon, time
 * and temperature views. The init block makes a tap anywhere on the item call the supplied
 * callback.
 */
package com.welsavel.android.apps.weather_presentation.presentation.hourly

import com.welsavel.android.apps.weather_presentation.databinding.ItemHourlyForecastBinding
import com.welsavel.android.apps.weather_presentation.presentation.BaseForecastVh
import com.welsavel.android.apps.common_android.utils.gone
import com.welsavel.android.apps.common_android.utils.visible

class HourlyForecastItemVh(
    val binding: ItemHourlyForecastBinding,
    val onItemClick : () -> Unit,
) : BaseForecastVh<Any>(binding.root) {

    override fun bindItem(data: Any) {
        val hourlyItem = data as HourlyForecastItem
        binding.run {
            hourlyForecastIcon.setImageResource(hourlyItem.icon)
            hourlyForecastTitle.text = hourlyItem.time
            hourlyForecastTemperature.text = hourlyItem.temperatureValue
            // An empty string hides the precipitation view. Holders are recycled, so the else
            // branch must make the view visible again, or a reused row would stay hidden.
            if (hourlyItem.precipitationPercent.isEmpty()) {
                hourlyForecastPrecipitation.gone()
            } else {
                hourlyForecastPrecipitation.text = hourlyItem.precipitationPercent
                hourlyForecastPrecipitation.visible()
            }
        }
    }

    init {
        binding.rootView.setOnClickListener { onItemClick() }
    }
}
