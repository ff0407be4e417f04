/*
 * Builds and fills the weather summary row: onCreateViewHolder looks up each required child of
 * tab_summary in turn and assembles TabSummaryBinding by hand. bindViewHolder takes a
 * SummaryViewState and writes seven of its strings into labelled text views through
 * SummaryVh.formatText. A failed lookup throws instead of returning a half-built holder.
 */
package com.welsavel.android.apps.weather_presentation.presentation.summary

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.welsavel.android.apps.common_android.presentation.AdapterDelegate
import com.welsavel.android.apps.news.R
import com.welsavel.android.apps.weather_presentation.databinding.TabSummaryBinding

class SummaryDelegate: AdapterDelegate<Any>() {
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.tab_summary, parent, false)
        // id is set to each view before its lookup, so the exception names exactly the view that
        // came back null.
        var id = R.id.summary_air_quality
        val airQuality = ViewBindings.findChildViewById<TextView>(view, R.id.summary_air_quality)
        if (airQuality != null) {
            id = R.id.summary_air_quality_index
            val airQualityIndex = ViewBindings.findChildViewById<TextView>(view, R.id.summary_air_quality_index)
            if (airQualityIndex != null) {
                id = R.id.summary_middle
                // The guideline must exist but is not passed into the binding.
                if (ViewBindings.findChildViewById<Guideline>(view, R.id.summary_middle) != null) {
                    id = R.id.summary_precipitation
                    val precipitation = ViewBindings.findChildViewById<TextView>(view, R.id.summary_precipitation)
                    if (precipitation != null) {
                        id = R.id.summary_pressure
                        val pressure = ViewBindings.findChildViewById<TextView>(view, R.id.summary_pressure)
                        if (pressure != null) {
                            id = R.id.summary_uv_index
                            val uvIndex = ViewBindings.findChildViewById<TextView>(view, R.id.summary_uv_index)
                            if (uvIndex != null) {
                                id = R.id.summary_visibility
                                val visibility = ViewBindings.findChildViewById<TextView>(view, R.id.summary_visibility)
                                if (visibility != null) {
                                    id = R.id.summary_wind
                                    val wind = ViewBindings.findChildViewById<TextView>(view, R.id.summary_wind)
                                    if (wind != null) {
                                        // Arguments follow the binding constructor's order, and
                                        // the cast assumes the layout root is a ConstraintLayout.
                                        val binding = TabSummaryBinding(
                                            view as ConstraintLayout, airQuality, airQualityIndex, precipitation,
                                            pressure, uvIndex, visibility, wind
                                        )
                                        return SummaryVh(binding)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed; getResourceName gives the id's full package:type/name
        // form.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun bindViewHolder(item: Any, holder: RecyclerView.ViewHolder) {
        // Destructuring is positional: these names take the data class components in declaration
        // order, so reordering fields in SummaryViewState changes which string lands in which
        // view.
        val (
            wind,
            weatherText,
            visibility,
            uvIndex,
            relativeHumidity,
            feelsLikeTemperature,
            pressure,
            precipitation,
            airQualityIndex,
            airQuality,
            rainChance,
        ) = item as SummaryViewState
        // Each view shows a styled label, a colon, a line break and the value.
        with(holder as SummaryVh) {
            binding.summaryWind.text = formatText(R.string.summary_wind, wind)
            binding.summaryPrecipitation.text = formatText(R.string.summary_precipitation, precipitation)
            binding.summaryPressure.text = formatText(R.string.summary_pressure, pressure)
            binding.summaryVisibility.text = formatText(R.string.summary_visibility, visibility)
            binding.summaryUvIndex.text = formatText(R.string.summary_uv_index, uvIndex)
            binding.summaryAirQualityIndex.text = formatText(R.string.summary_air_quality_index, airQualityIndex)
            binding.summaryAirQuality.text = formatText(R.string.summary_air_quality, airQuality)
        }
    }

}
