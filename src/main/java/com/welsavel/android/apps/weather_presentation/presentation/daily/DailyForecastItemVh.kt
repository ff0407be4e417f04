/*
 * Copies one DailyForecastItem's preformatted strings and icon resource into a row's views.
 */
package com.welsavel.android.apps.weather_presentation.presentation.daily

import com.welsavel.android.apps.weather_presentation.databinding.ItemDailyForecastBinding
import com.welsavel.android.apps.weather_presentation.presentation.BaseForecastVh
import com.welsavel.android.apps.common_android.utils.invisible
import com.welsavel.android.apps.common_android.utils.visible

internal class DailyForecastItemVh(
    private val binding: ItemDailyForecastBinding
) : BaseForecastVh<DailyForecastItem>(binding.root) {
    override fun bindItem(item: DailyForecastItem) {
        with(binding) {
            dailyForecastTitle.text = item.dayName
            dailyForecastIcon.setImageResource(item.iconResource)
            dailyForecastTemperatureMax.text = item.maxTemperature
            dailyForecastTemperatureMin.text = item.minTemperature
            // Both branches set visibility because recycled rows keep their previous state.
            // Without visible() in the else branch, a row reused from an empty-precipitation day
            // would stay hidden. invisible keeps the field's layout space.
            if (item.precipitationPercent.isEmpty()) {
                dailyForecastPrecipitation.invisible()
            } else {
                // Text is only written when non-empty; in the empty case the old text remains but
                // is not shown.
                dailyForecastPrecipitation.text = item.precipitationPercent
                dailyForecastPrecipitation.visible()
            }
        }
    }
}
