package com.welsavel.android.apps.news_presentation.presentation.vh

import androidx.recyclerview.widget.RecyclerView

import com.welsavel.android.apps.common_android.utils.ViewUtils
import com.welsavel.android.apps.news_presentation.databinding.ItemSponsoredContainerBinding
import com.welsavel.android.apps.news_presentation.presentation.VisualBriefTouchHandler
import com.welsavel.android.apps.news_presentation.presentation.entity.SponsoredItem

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

  /**
   * Shows the block's first ad under its attribution header. While the page is the visible one,
   * each bind reports the ad's view-tracking URLs. A tap on the right area goes on, an upward
   * swipe opens the ad.
   */
  fun bindItem(item: SponsoredItem, isVisible: Boolean) {
    binding.header.text = item.attributionText
    val article = item.articles.first()
    ViewUtils.loadImage(binding.adsArticleImage, article.imageUrl)
    binding.adsArticleTitle.text = article.title
    binding.adsProviderName.text = article.provider
    if (isVisible) onAdsViewed(article.onViewedUrls)
    binding.vbRightOverlayView.setOnTouchListener(
      VisualBriefTouchHandler(
        binding.root.context,
        onItemClick,
        SponsoredContentVhBindItemLambda(this, article)
      )
    )
  }

}
