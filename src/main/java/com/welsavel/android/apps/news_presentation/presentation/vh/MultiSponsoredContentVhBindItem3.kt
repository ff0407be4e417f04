/*
 * A single shared no-argument callback that does nothing when invoked.
 */
package com.welsavel.android.apps.news_presentation.presentation.vh

internal object MultiSponsoredContentVhBindItem3 : Function0<Unit> {
  override fun invoke() {
    // no-op
  }
}
