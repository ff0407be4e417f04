/*
 * Declares deriving a column count from a width in dp, a fractional row delta from a height in dp,
 * and a text size from that delta.
 */
package com.welsavel.android.apps.widget_domain.calculator

import android.content.Context

interface AppsRowsCalculator {
    fun calculateNumberOfColumns(context: Context, widthDp: Int): Int
    fun calculateRowDelta(context: Context, heightDp: Int): Float
    fun getTextSizeAccordingToRowDelta(context: Context, rowDelta: Float): Float
}
