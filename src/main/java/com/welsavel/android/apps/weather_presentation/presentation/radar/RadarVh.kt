package com.welsavel.android.apps.weather_presentation.presentation.radar

import androidx.recyclerview.widget.RecyclerView
import com.welsavel.android.apps.weather_presentation.databinding.ItemRadarBinding

/**
 * Holds the radar binding and the animator that owns this row's timer.
 */
class RadarVh(val binding: ItemRadarBinding, val radarAnimator: RadarAnimator) :
    RecyclerView.ViewHolder(binding.rootView) {
    /**
     * The bound frame URLs, from which the timer starts again when the row is back on the window.
     */
    var images: List<String> = emptyList()
}
