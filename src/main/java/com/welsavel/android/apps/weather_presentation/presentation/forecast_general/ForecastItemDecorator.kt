package com.welsavel.android.apps.weather_presentation.presentation.forecast_general

import android.content.res.Resources
import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.welsavel.android.apps.news.R

class ForecastItemDecorator(resources: Resources) : RecyclerView.ItemDecoration() {
    val regularElementMargin: Int = resources.getDimensionPixelSize(R.dimen.forecast_item_side_margin)
    val tailHeadMargin: Int = resources.getDimensionPixelSize(R.dimen.forecast_item_head_tail_margin)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val last = state.itemCount - 1
        outRect.left = getMargin(position, last).first
        outRect.right = getMargin(position, last).second
    }

    /**
     * Margins as (left, right): the first item gets the head margin on its left, the last gets the
     * tail margin on its right, and every other item gets the side margin on its left only. With
     * head/tail 16 and side 8, that gives (16,0), (8,0) and (8,16). A single item is both first
     * and last, so it gets (16,16).
     */
    fun getMargin(position: Int, last: Int): Pair<Int, Int> =
        when (position) {
            0 -> tailHeadMargin to if (last == 0) tailHeadMargin else 0
            last -> regularElementMargin to tailHeadMargin
            else -> regularElementMargin to 0
        }

}
