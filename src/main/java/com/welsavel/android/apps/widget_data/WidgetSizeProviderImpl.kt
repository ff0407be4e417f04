/*
 * Reports a widget's size from its AppWidgetManager options, pairing the minimum width with the
 * maximum height, either in dp or converted to pixels. It also estimates the widget's width in
 * cells from that dp width.
 */
package com.welsavel.android.apps.widget_data

import android.appwidget.AppWidgetManager
import android.content.Context
import android.util.Size

import com.welsavel.android.apps.widget_domain.WidgetSizeProvider
import com.welsavel.android.apps.common_android.utils.ViewUtils

class WidgetSizeProviderImpl(
    private val appWidgetManager: AppWidgetManager
) : WidgetSizeProvider {

    override fun getWidgetSize(appWidgetId: Int): Size {
        // Options that are not set read as 0, which gives a 0 by 0 size.
        val width = appWidgetManager.getAppWidgetOptions(appWidgetId)
            .getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH, 0)
        val height = appWidgetManager.getAppWidgetOptions(appWidgetId)
            .getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT, 0)

        return Size(width, height)
    }

    override fun getWidgetSizeInPx(context: Context, appWidgetId: Int): Size {
        val width = appWidgetManager.getAppWidgetOptions(appWidgetId)
            .getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH, 0)
        val height = appWidgetManager.getAppWidgetOptions(appWidgetId)
            .getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT, 0)

        return Size(ViewUtils.dpToPx(context, width), ViewUtils.dpToPx(context, height))
    }

    override fun getWidgetWidthInCells(appWidgetId: Int): Int {
        val width = getWidgetSize(appWidgetId).width
        // Example: a width of 250 dp grows the count past 110 and 180 to 4, where 250 is no longer
        // below 250; the decrement then returns 3.
        var cellCount = 2

        // A widget spanning n cells is roughly 70 * n - 30 dp wide
        while (cellCount * 70 - 30 < width) {
            cellCount++
        }

        // A width of 0 never enters the loop, so the result is 1.
        cellCount--
        return cellCount
    }
}
