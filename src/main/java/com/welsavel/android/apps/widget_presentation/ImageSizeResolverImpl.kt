/*
 * Computes a square image edge in pixels for a widget of the given size, using the smaller of a
 * width-based and a height-based estimate reduced to 80 percent.
 */
package com.welsavel.android.apps.widget_presentation

import android.content.Context
import android.util.Size

import com.welsavel.android.apps.news.R
import com.welsavel.android.apps.widget_domain.ImageSizeResolver

class ImageSizeResolverImpl(
    private val context: Context
) : ImageSizeResolver {
    override fun getImageSize(size: Size): Int {
        // Width 1000 and padding 20 give (1000 - 100) / 4 = 225.
        val widthBasedImageSize =
            (size.width - dimensToPx(R.dimen.widget_layout_padding) * 5) / 4
        // Height 300, padding 20, text size 30 and margin 10 give 300 - 40 - 30 - 10 = 220.
        val heightBasedImageSize =
            size.height - dimensToPx(R.dimen.widget_layout_padding) * 2 - dimensToPx(R.dimen.app_name_text_size) - dimensToPx(
                R.dimen.app_name_top_margin
            )

        val minOfWidthAndHeightBasedImageSize =
            if (widthBasedImageSize > heightBasedImageSize) {
                heightBasedImageSize
            } else {
                widthBasedImageSize
            }

        // Following those numbers, the smaller value 220 times 0.8 gives 176. toInt truncates
        // toward zero.
        return (minOfWidthAndHeightBasedImageSize * 0.8).toInt()
    }

    fun dimensToPx(dimenId: Int) = context.resources.getDimensionPixelOffset(dimenId)
}
