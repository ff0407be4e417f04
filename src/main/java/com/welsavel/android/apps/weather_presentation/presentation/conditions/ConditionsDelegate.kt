/*
 * Turns current weather conditions into one RecyclerView row. onCreateViewHolder inflates the
 * conditions layout and passes the location-click callback into the view holder. bindViewHolder
 * then copies a WeatherConditionsState into that holder's views each time the row is bound. Items
 * arrive typed as Any, so the surrounding adapter must route only WeatherConditionsState items and
 * ConditionsVh holders to this delegate.
 */
package com.welsavel.android.apps.weather_presentation.presentation.conditions

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.welsavel.android.apps.common_android.presentation.AdapterDelegate
import com.welsavel.android.apps.news.R
import com.welsavel.android.apps.weather_presentation.databinding.CurrentConditionsBinding
import com.welsavel.android.apps.weather_presentation.presentation.WeatherConditionsState

class ConditionsDelegate(
    private val onLocationClick: () -> Unit,
) : AdapterDelegate<Any>() {

    override fun bindViewHolder(item: Any, holder: RecyclerView.ViewHolder) {
        // An item or holder of any other type makes these casts throw ClassCastException instead
        // of being skipped.
        val item = item as WeatherConditionsState
        val holder = holder as ConditionsVh
        val resources = holder.itemView.resources
        with(holder.binding) {
            weatherIcon.setImageResource(item.iconDrawable)
            weatherCity.text = item.location
            weatherTemperatureCurrent.text = item.currentTemperature
            weatherTemperatureMax.text = item.temperatureMax
            weatherTemperatureMin.text = item.temperatureMin
            weatherConditionsDescription.text = item.description
            // The rain, humidity and feels-like values are inserted into localized patterns, so
            // each of those string resources needs a format specifier that accepts a String
            // argument. Otherwise String.format throws or prints the raw value oddly.
            weatherConditionsChanceOfRain.text = String.format(
                resources.getString(R.string.chance_of_rain_pattern),
                item.chanceOfRain
            )
            weatherConditionsHumidity.text = String.format(
                resources.getString(R.string.chance_of_humidity_pattern),
                item.humidity
            )
            weatherConditionsFeels.text = String.format(
                resources.getString(R.string.feels_like_pattern),
                item.feelsLike
            )
        }
    }

    /**
     * attachToParent is false because RecyclerView attaches the row itself. The parent is still
     * passed so the root's layout params are generated against it.
     */
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return ConditionsVh(
            binding = CurrentConditionsBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ),
            onLocationClick = onLocationClick
        )
    }

}
