/*
 * Creates view holders for hourly forecast rows. Each call inflates the item layout and looks up
 * the icon, precipitation, temperature and title views in that order. It then wraps them in an
 * ItemHourlyForecastBinding and returns an HourlyForecastItemVh that runs onItemClick when the row
 * is tapped.
 */
package com.welsavel.android.apps.weather_presentation.presentation.hourly

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import com.welsavel.android.apps.news.R
import com.welsavel.android.apps.weather_presentation.databinding.ItemHourlyForecastBinding
import com.welsavel.android.apps.weather_presentation.presentation.BaseForecastAdapter

class HourlyForecastAdapter(
    val onItemClick: () -> Unit
) : BaseForecastAdapter<HourlyForecastItem>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Passing the parent with attachToRoot false lets the layout params resolve against the
        // RecyclerView, while the RecyclerView still adds the view itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_hourly_forecast, parent, false)
        // Binds every required child view; the id of the first missing one is reported
        var missingId = R.id.hourly_forecast_icon
        val icon = ViewBindings.findChildViewById<ImageView>(view, R.id.hourly_forecast_icon) as ImageView?
        if (icon != null) {
            missingId = R.id.hourly_forecast_precipitation
            val precipitation = ViewBindings.findChildViewById<TextView>(view, R.id.hourly_forecast_precipitation) as TextView?
            if (precipitation != null) {
                missingId = R.id.hourly_forecast_temperature
                val temperature = ViewBindings.findChildViewById<TextView>(view, R.id.hourly_forecast_temperature) as TextView?
                if (temperature != null) {
                    missingId = R.id.hourly_forecast_title
                    val title = ViewBindings.findChildViewById<TextView>(view, R.id.hourly_forecast_title) as TextView?
                    if (title != null) {
                        // The cast needs the layout's root to be a ConstraintLayout. Any other
                        // root throws ClassCastException instead of the missing-view error below.
                        val binding = ItemHourlyForecastBinding(
                            view as ConstraintLayout, icon, precipitation, temperature, title
                        )
                        return HourlyForecastItemVh(binding, onItemClick)
                    }
                }
            }
        }
        // This line is reached only when a lookup returned null, so missingId names that view. For
        // example, a layout without the temperature view reports hourly_forecast_temperature.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
