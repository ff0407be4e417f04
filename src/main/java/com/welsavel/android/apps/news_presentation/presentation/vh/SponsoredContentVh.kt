package com.welsavel.android.apps.news_presentation.presentation.vh

import androidx.recyclerview.widget.RecyclerView

import com.welsavel.android.apps.news_presentation.databinding.ItemSponsoredContainerBinding

/**
 * Only the left overlay gets a listener at creation; the other callbacks are just stored.
 */
class SponsoredContentVh(
  val binding: ItemSponsoredContainerBinding,
  val onShowAdArticle: (String, String, Boolean) -> Unit,
  val onItemClick: () -> Unit,
  val onLeftAreaClick: () -> Unit,
  val onAdsViewed: (List<String>) -> Unit
) : RecyclerView.ViewHolder(binding.rootView) {

  init {
    binding.vbLeftOverlayView.setOnClickListener {
      onLeftAreaClick()
    }
  }

}
