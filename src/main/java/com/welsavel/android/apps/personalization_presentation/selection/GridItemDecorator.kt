/*
 * Sets each grid cell's offsets from its adapter position and the GridLayoutManager's span count;
 * the layout then adds these offsets around the cell.
 */
package com.welsavel.android.apps.personalization_presentation.selection

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Spaces the cells of a grid evenly: spacingPx between columns and rows and along the edges, the
 * side gaps split between neighbouring columns so every cell keeps the same width.
 */
class GridItemDecorator(private val spacingPx: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val spanCount = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1
        val column = position % spanCount
        // With spanCount 3 and spacingPx 30, the columns get left/right 30/10, 20/20 and 10/30:
        // each cell gives up 40 px, and neighbouring gaps add up to 30.
        outRect.left = spacingPx - column * spacingPx / spanCount
        outRect.right = (column + 1) * spacingPx / spanCount
        outRect.top = if (position < spanCount) spacingPx else 0
        outRect.bottom = spacingPx
    }
}
