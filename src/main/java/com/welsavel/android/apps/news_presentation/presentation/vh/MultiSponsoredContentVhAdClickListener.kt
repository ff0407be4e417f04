/*
 * Click listener for one sponsored row: it forwards that ad's category id, id and custom-tabs flag
 * to the holder's onShowAdArticle callback.
 */
package com.welsavel.android.apps.news_presentation.presentation.vh

import android.view.View

import com.welsavel.android.apps.news_presentation.presentation.entity.SponsoredArticleItem

internal class MultiSponsoredContentVhAdClickListener(
  private val vh: MultiSponsoredContentVh,
  private val item: SponsoredArticleItem
) : View.OnClickListener {
  override fun onClick(view: View) {
    vh.onShowAdArticle(
      item.categoryId,
      item.id,
      item.shouldOpenInCustomTabs
    )
  }
}
