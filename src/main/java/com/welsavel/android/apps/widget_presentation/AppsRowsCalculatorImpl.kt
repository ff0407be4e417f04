/*
 * Works out how well whole app rows fit into the widget's height, and picks an app name text size
 * from that. calculateRowDelta sums one app cell's height from dimension resources and the font
 * scale. It then removes padding and header from the widget's height and returns the leftover
 * fraction of a row. getTextSizeAccordingToRowDelta maps that fraction to one of two text sizes.
 * The column count comes straight from the size provider's width in cells.
 */
package com.welsavel.android.apps.widget_presentation

import android.content.Context

import com.welsavel.android.apps.news.R
import com.welsavel.android.apps.widget_domain.WidgetSizeProvider
import com.welsavel.android.apps.widget_domain.calculator.AppsRowsCalculator
import com.welsavel.android.apps.common_android.utils.ViewUtils

import timber.log.Timber

class AppsRowsCalculatorImpl(
    private val widgetSizeProvider: WidgetSizeProvider,
) : AppsRowsCalculator {

    override fun calculateRowDelta(context: Context, appWidgetId: Int): Float {
        val fontScale = context.resources.configuration.fontScale

        // One row is the icon, the name margin, the text size counted twice and scaled by
        // fontScale, and the row margin. For example, 48 + 4 + 2 * 1.0 * 12 + 8 = 84 px.
        val appItemHeight = (
                context.resources.getDimensionPixelOffset(R.dimen.app_icon_size) +
                        context.resources.getDimensionPixelOffset(R.dimen.app_name_margin_top) +
                        2 * fontScale *
                        context.resources.getDimensionPixelOffset(R.dimen.app_name_text_size) +
                        context.resources.getDimensionPixelOffset(R.dimen.row_margin_top)
                ).toFloat()
        Timber.tag("Widget_Height").d("Apps row height: $appItemHeight")

        // The provider's height goes through dpToPx so it can be set against the pixel offsets
        // read from resources.
        val widgetHeight = ViewUtils.dpToPx(context, widgetSizeProvider.getWidgetSize(appWidgetId).height)
        Timber.tag("Widget_Height").d("Widget height: $widgetHeight")

        // The root layout padding is doubled, covering both the top and the bottom.
        val innerPadding = 2 * context.resources.getDimensionPixelOffset(R.dimen.fullscreen_root_layout_padding)
        val headerHeight =
            context.resources.getDimensionPixelOffset(R.dimen.content_layout_height)
        val containerHeight =
            (widgetHeight - innerPadding - headerHeight).toFloat()
        Timber.tag("Widget_Height").d("Apps container height: $containerHeight")

        // The result is the fraction of a row left over after the whole rows. For example, a 300
        // px container with 84 px rows gives 300 % 84 = 48 and 48 / 84 ≈ 0.571. An exact fit gives
        // 0, and a zero row height gives NaN through float division.
        val rowDelta = (containerHeight % appItemHeight) / appItemHeight
        Timber.tag("Widget_Height").d("Apps row delta: $rowDelta")

        return rowDelta
    }

    override fun calculateNumberOfColumns(context: Context, appWidgetId: Int): Int {
        return widgetSizeProvider.getWidgetWidthInCells(appWidgetId)
    }

    override fun getTextSizeAccordingToRowDelta(context: Context, rowDelta: Float): Float {
        // A leftover under 0.1 of a row picks the smaller name size. For example, 0.05 picks
        // app_name_text_size_smaller, while 0.571 or NaN picks app_name_text_size; getDimension
        // returns the size in pixels.
        val textSize = if (rowDelta < ROW_DELTA_THRESHOLD) {
            R.dimen.app_name_text_size_smaller
        } else {
            R.dimen.app_name_text_size
        }
        return context.resources.getDimension(textSize)
    }

    private companion object {
        const val ROW_DELTA_THRESHOLD = 0.1f
    }
}
