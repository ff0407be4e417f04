/*
 * Spreads forecast items evenly across the screen by giving every item except the first a left
 * offset equal to one shared gap, worked out when position 0 is laid out.
 */
package com.welsavel.android.apps.personalization_presentation.weather

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ForecastDecorator(val itemWidth: Int, val screenWidth: Int, val sideMargin: Int) :
    RecyclerView.ItemDecoration() {

    /**
     * Zero means not yet worked out; once non-zero it is kept, so a later change in item count
     * leaves the gap as it was.
     */
    var marginBetweenItems: Int = 0

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        (view.layoutParams as RecyclerView.LayoutParams).viewLayoutPosition
        outRect.set(0, 0, 0, 0)

        val firstViewHolderPosition = parent.getChildAdapterPosition(view)
        if (firstViewHolderPosition == 0) {
            val adapter = parent.adapter
            val itemCount = adapter?.itemCount ?: 0
            outRect.left = 0

            if (marginBetweenItems == 0) {
                val itemsWidth = itemCount * itemWidth
                val occupiedHorizontalSpace = sideMargin * 2 + itemsWidth

                // Example: screenWidth 1080, sideMargin 20, itemWidth 100 and 5 items give
                // occupied 40 + 500 = 540, free 540, gap 540 / 4 = 135.
                val freeSpace = screenWidth - occupiedHorizontalSpace
                // A single item has no gap to share out.
                marginBetweenItems = if (itemCount > 1) freeSpace / (itemCount - 1) else 0
            }
        } else {
            outRect.left = marginBetweenItems
        }
    }
}
