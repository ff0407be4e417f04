/*
 * A FrameLayout that lets a swappable controller paint beneath its children: draw runs the
 * controller and then the normal frame drawing, and detaching destroys whichever controller is
 * current.
 */
package com.welsavel.android.apps.news_presentation.presentation.visual_brief.blurview

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.welsavel.android.apps.news.R

/**
 * A frame whose background is a blurred copy of the views behind it, drawn by blurController.
 * Until a controller that blurs is set, it shows only the overlay colour.
 */
class BlurView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    /** Tint laid over the blur, so text on top stays readable. */
    val overlayColor: Int = ContextCompat.getColor(context, R.color.blur_overlay)

    var blurController: BlurController = OverlayOnlyController()
        set(value) {
            field = value
            // Invalidating makes the next frame use the new controller at once.
            invalidate()
        }

    init {
        // A FrameLayout skips draw() without a background; the blur is drawn there.
        setWillNotDraw(false)
    }

    override fun draw(canvas: Canvas) {
        // The controller paints first, so the frame's own background and its children draw over
        // the blur.
        blurController.draw(canvas)
        super.draw(canvas)
    }

    override fun onDetachedFromWindow() {
        // Here, e.g., BlockingBlurController removes its pre-draw listener and drops its bitmap.
        blurController.destroy()
        super.onDetachedFromWindow()
    }

    private inner class OverlayOnlyController : BlurController {
        override fun draw(canvas: Canvas) {
            canvas.drawColor(overlayColor)
        }

        override fun destroy() {}
    }
}
