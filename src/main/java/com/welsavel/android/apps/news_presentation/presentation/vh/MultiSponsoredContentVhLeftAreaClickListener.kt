/*
 * Forwards a click on its view to the holder's onLeftAreaClick callback.
 */
package com.welsavel.android.apps.news_presentation.presentation.vh

import android.view.View

internal class MultiSponsoredContentVhLeftAreaClickListener(
  private val vh: MultiSponsoredContentVh
): View.OnClickListener {
  override fun onClick(v: View) {
    vh.onLeftAreaClick()
  }
}
