/*
 * Scrolls a ViewPager2 to a position by calling its inner RecyclerView directly, choosing smooth
 * or instant scrolling.
 */
package com.welsavel.android.apps.common_android.utils

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

class ScrollToPositionRunnable(
    val pager: ViewPager2,
    val smooth: Boolean,
    val position: Int
) : Runnable
{
    override fun run()
    {
        // This takes the pager's first child as its RecyclerView; the cast fails if that child is
        // missing.
        val recyclerView = pager.getChildAt(0) as RecyclerView
        if (smooth)
        {
            recyclerView.smoothScrollToPosition(position)
        }
        else
        {
            recyclerView.scrollToPosition(position)
        }
    }
}
