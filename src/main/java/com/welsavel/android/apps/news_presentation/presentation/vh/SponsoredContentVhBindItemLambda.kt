/*
 * Given to VisualBriefTouchHandler by SponsoredContentVh.bindItem; invoking it passes the bound
 * ad's category id, id and custom-tabs flag to onShowAdArticle.
 */
package com.welsavel.android.apps.news_presentation.presentation.vh

import com.welsavel.android.apps.news_presentation.presentation.entity.SponsoredArticleItem

internal class SponsoredContentVhBindItemLambda(
  private val vh: SponsoredContentVh, private val item: SponsoredArticleItem
) : Function0<Unit> {
  override fun invoke() {
    vh.onShowAdArticle(
      item.categoryId, item.id, item.shouldOpenInCustomTabs
    )
  }
}
