/*
 * Feeds forecast rows to a RecyclerView: each row inflates item_forecast, wraps its binding in
 * ForecastItemVh and is filled from the matching ForecastItem.
 */
package com.welsavel.android.apps.personalization_presentation.weather

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.welsavel.android.apps.news.R
import com.welsavel.android.apps.personalization_presentation.databinding.ItemForecastBinding

class ForecastAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The owning fragment clears and refills this list and must call notifyDataSetChanged
     * afterwards; the adapter never changes it.
     */
    val items = ArrayList<ForecastItem>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemForecastBinding.bind(
            LayoutInflater.from(parent.context).inflate(R.layout.item_forecast, parent, false)
        )

        return ForecastItemVh(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every holder comes from onCreateViewHolder as a ForecastItemVh, so the cast below holds;
        // only dayTitle, iconRes and temperatureMax are shown.
        val item = items[position]

        (holder as ForecastItemVh).viewBinding.forecastDay.text = item.dayTitle
        holder.viewBinding.forecastIcon.setImageResource(item.iconRes)
        holder.viewBinding.forecastTemperatureMax.text = item.temperatureMax
    }

    override fun getItemCount(): Int = items.size
}
