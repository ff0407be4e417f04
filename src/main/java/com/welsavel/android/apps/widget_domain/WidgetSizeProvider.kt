/*
 * Declares deriving a widget Size from a height, a pixel Size using a Context, and a cell count
 * from a dp width.
 */
package com.welsavel.android.apps.widget_domain

import android.content.Context
import android.util.Size

interface WidgetSizeProvider {
    fun getWidgetSize(height: Int): Size
    fun getWidgetSizeInPx(context: Context, height: Int): Size
    fun getWidgetWidthInCells(widthDp: Int): Int
}
