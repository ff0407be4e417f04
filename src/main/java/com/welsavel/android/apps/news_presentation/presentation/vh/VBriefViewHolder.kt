package com.welsavel.android.apps.news_presentation.presentation.vh

import androidx.recyclerview.widget.RecyclerView

import com.welsavel.android.apps.common_android.presentation.PublisherDataManager
import com.welsavel.android.apps.news_presentation.databinding.FragmentVisualBriefStoryBinding
import com.google.android.gms.internal.ads.zzwh

class VBriefViewHolder(
  val binding: FragmentVisualBriefStoryBinding,
  val publisherDataManager: PublisherDataManager,
  val onItemSwipe: (String, String, Boolean) -> Unit,
  val onItemClick: () -> Unit,
  val onLeftAreaClick: () -> Unit,
  val onLocation: (() -> Unit)?,
  showWeatherCity: Boolean
) : RecyclerView.ViewHolder(binding.rootView) {

  init {
    // The city container gets a click listener only when showWeatherCity is set. The flag is read
    // once, at creation.
    if (showWeatherCity) {
      zzwh.visible(binding.weatherCityContainer)
      binding.weatherCityContainer.setOnClickListener {
        // onLocation may be null; a click then does nothing.
        onLocation?.invoke()
      }
    }
    binding.vbLeftOverlayView.setOnClickListener {
      onLeftAreaClick()
    }
  }

}
