/*
 * BlurView calls draw before drawing its children and calls destroy on detach, where
 * implementations release their resources.
 */
package com.welsavel.android.apps.news_presentation.presentation.visual_brief.blurview

import android.graphics.Canvas

/**
 * Draws what a BlurView shows behind its children; BlurView swaps one for another.
 */
interface BlurController {
    fun draw(canvas: Canvas)
    fun destroy()
}
