/*
 * Holds a block of sponsored rows and exposes each row's image, title, provider name and row view
 * as lists in child order, so row i is filled from entry i of each list. All four lists are built
 * once, at construction, by binding every child of the sponsored container, so they share length
 * and order. The constructor callbacks are kept for a binder to call; this class invokes none of
 * them itself. shouldIgnoreClick throttles taps with a timestamp kept per holder.
 */
package com.welsavel.android.apps.news_presentation.presentation.vh

import android.os.SystemClock
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView

import com.welsavel.android.apps.news_presentation.databinding.ItemMultiSponsoredContainerBinding
import com.welsavel.android.apps.news_presentation.databinding.ItemSponsoredArticleBinding
import com.welsavel.android.apps.news_presentation.presentation.entity.SponsoredItem
import com.google.android.material.imageview.ShapeableImageView

class MultiSponsoredContentVh(
  val binding: ItemMultiSponsoredContainerBinding,
  val onShowAdArticle: (categoryId: String, articleId: String, shouldOpenInCustomTabs: Boolean) -> Unit,
  val onItemClick: () -> Unit,
  val onLeftAreaClick: () -> Unit,
  val onAdsViewed: (List<String>) -> Unit
): RecyclerView.ViewHolder(binding.rootView) {

  var sponsoredItem: SponsoredItem? = null

  /**
   * Building this list also hides the last row's divider; with three children, only index 2 loses
   * it.
   */
  val articleImages: ArrayList<ShapeableImageView> =
    binding.sponsoredContainer.children.mapIndexed { index, view ->
      val viewBinding = ItemSponsoredArticleBinding.bind(view)
      // The last row has no divider below it
      if (index == binding.sponsoredContainer.childCount - 1) {
        viewBinding.adsDivider.visibility = View.INVISIBLE
      }
      viewBinding.adsArticleImage
    }.toCollection(ArrayList())

  val articleTitles: ArrayList<TextView> =
    binding.sponsoredContainer.children.map { view ->
      ItemSponsoredArticleBinding.bind(view).adsArticleTitle
    }.toCollection(ArrayList())

  val providerNames: ArrayList<TextView> =
    binding.sponsoredContainer.children.map { view ->
      ItemSponsoredArticleBinding.bind(view).adsProviderName
    }.toCollection(ArrayList())

  val adsRows: ArrayList<ConstraintLayout> =
    binding.sponsoredContainer.children.map { view ->
      ItemSponsoredArticleBinding.bind(view).adsRow
    }.toCollection(ArrayList())

  private var lastClickTime = 0L

  /**
   * True for a click within CLICK_INTERVAL_MS of the last one let through, so a double tap on the
   * left area steps back only once.
   */
  fun shouldIgnoreClick(): Boolean {
    val now = SystemClock.elapsedRealtime()
    // An ignored click leaves lastClickTime unchanged, so clicks at 1000, 1300 and 1600 ms pass,
    // drop, then pass.
    if (now - lastClickTime < CLICK_INTERVAL_MS) return true
    lastClickTime = now
    return false
  }

  private companion object {
    const val CLICK_INTERVAL_MS = 500L
  }
}
