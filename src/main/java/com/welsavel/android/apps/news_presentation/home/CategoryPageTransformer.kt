/*
 * A ViewPager2 transformer that sets each page's alpha from how far the page is from the centre.
 */
package com.welsavel.android.apps.news_presentation.home

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

/**
 * Fades category pages in and out as they slide (fully shown when centred).
 */
internal class CategoryPageTransformer : ViewPager2.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        // position is 0 when a page is centred and 1 or -1 one page away; e.g. 0.25 gives alpha
        // 0.75, and pages further off are clamped to 0 instead of going negative.
        page.alpha = 1f - abs(position).coerceAtMost(1f)
    }
}
