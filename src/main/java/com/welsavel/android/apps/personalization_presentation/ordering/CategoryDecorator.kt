/*
 * Draws a divider drawable under every attached row of a RecyclerView, spanning the width between
 * the list's left and right padding. Because it draws in onDraw, the dividers are painted before
 * the rows, beneath their content.
 */
package com.welsavel.android.apps.personalization_presentation.ordering

import android.content.Context
import android.graphics.Canvas

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.welsavel.android.apps.news.R

class CategoryDecorator(context: Context) : RecyclerView.ItemDecoration() {

    /**
     * Loaded once per decorator; if the resource resolves to null, the let below skips every row
     * and no dividers appear.
     */
    val divider = ContextCompat.getDrawable(context, R.drawable.shape_divider)

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val marginLeft = parent.paddingLeft
        val marginRight = parent.width - parent.paddingRight
        // Only children currently attached to the list are visited, so dividers exist just for the
        // rows on screen.
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            divider?.let { divider ->
                // Divider is drawn just below each child, as tall as the drawable itself
                val actualMarginBottom = divider.intrinsicHeight + child.bottom
                divider.setBounds(
                    marginLeft, child.bottom, marginRight, actualMarginBottom
                )
                divider.draw(c)
            }
        }
    }
}
