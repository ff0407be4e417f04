/*
 * Given to VisualBriefTouchHandler by VBriefViewHolder.bindItem; invoking it passes the bound
 * article's category id, id and custom-tabs flag to onItemSwipe.
 */
package com.welsavel.android.apps.news_presentation.presentation.vh

import com.welsavel.android.apps.news_presentation.presentation.entity.ArticleItem

internal class VBriefViewHolderBindItemLambda(
  private val vh: VBriefViewHolder, private val item: ArticleItem
) : Function0<Unit> {
  override fun invoke() {
    vh.onItemSwipe(
      item.categoryId,
      item.id,
      item.shouldOpenInCustomTabs
    )
  }
}
