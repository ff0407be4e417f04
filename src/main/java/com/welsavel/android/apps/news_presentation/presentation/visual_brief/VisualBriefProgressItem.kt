/*
 * One segment of the visual brief progress bar. It starts with the inactive dark shape until the
 * progress view restyles it.
 */
package com.welsavel.android.apps.news_presentation.presentation.visual_brief

import android.annotation.SuppressLint
import android.content.Context
import androidx.appcompat.widget.AppCompatImageView
import com.welsavel.android.apps.news.R

@SuppressLint("ViewConstructor")
internal class VisualBriefProgressItem(context: Context) : AppCompatImageView(context) {
    init {
        setBackgroundResource(R.drawable.shape_visual_brief_progress_item_inactive_dark)
    }
}
