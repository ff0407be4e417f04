/*
 * Jumps the pager to its first page without animation when run.
 */
package com.welsavel.android.apps.news_presentation.home

import androidx.viewpager2.widget.ViewPager2

class ScrollToFirstPageRunnable(
    private val viewpager: ViewPager2
) : Runnable {
    override fun run() {
        viewpager.setCurrentItem(0, false)
    }
}
