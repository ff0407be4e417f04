package com.welsavel.android.apps.news_presentation.presentation.vh

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.welsavel.android.apps.common_android.presentation.PublisherDataManager
import com.welsavel.android.apps.common_android.utils.BlurImageTarget
import com.welsavel.android.apps.common_android.utils.visible
import com.welsavel.android.apps.news_presentation.databinding.FragmentVisualBriefStoryBinding
import com.welsavel.android.apps.news_presentation.presentation.VisualBriefTouchHandler
import com.welsavel.android.apps.news_presentation.presentation.entity.ArticleItem

class VBriefViewHolder(
  val binding: FragmentVisualBriefStoryBinding,
  val publisherDataManager: PublisherDataManager,
  val onItemSwipe: (String, String, Boolean) -> Unit,
  val onItemClick: () -> Unit,
  val onLeftAreaClick: () -> Unit,
  val onLocation: (() -> Unit)?,
  showWeatherCity: Boolean
) : RecyclerView.ViewHolder(binding.rootView) {

  /** The blurred background's load for the item bound last, cleared when the row is rebound. */
  private var blurredBackgroundTarget: BlurImageTarget? = null

  init {
    // The city container gets a click listener only when showWeatherCity is set. The flag is read
    // once, at creation.
    if (showWeatherCity) {
      binding.weatherCityContainer.visible()
      binding.weatherCityContainer.setOnClickListener {
        // onLocation may be null; a click then does nothing.
        onLocation?.invoke()
      }
    }
    binding.vbLeftOverlayView.setOnClickListener {
      onLeftAreaClick()
    }
  }

  /**
   * Shows one article: the picture sharp in front of a blurred copy of itself (blurred small, at
   * BLURRED_SIZE, as blurImage expects), the publisher as logo or name, and the city line. A tap
   * on the right area goes on, an upward swipe opens this article.
   */
  fun bindItem(item: ArticleItem) {
    binding.storyTitle.text = item.title
    binding.storyDescription.text = item.description
    Glide.with(binding.storyImage).load(item.imageUrl).into(binding.storyImage)
    blurredBackgroundTarget?.let { Glide.with(binding.storyBlurredBackground).clear(it) }
    blurredBackgroundTarget = Glide.with(binding.storyBlurredBackground)
      .asBitmap()
      .load(item.imageUrl)
      .override(BLURRED_SIZE, BLURRED_SIZE)
      .into(BlurImageTarget(binding.storyBlurredBackground))
    binding.providerName.text = item.provider
    publisherDataManager.setupPublisherDataVisibility(
      item.providerLogoUrl,
      binding.providerLogo,
      binding.providerName
    )
    binding.weatherCity.text = item.city
    binding.vbRightOverlayView.setOnTouchListener(
      VisualBriefTouchHandler(
        binding.root.context,
        onItemClick,
        VBriefViewHolderBindItemLambda(this, item)
      )
    )
  }

  private companion object {
    const val BLURRED_SIZE = 100
  }

}
