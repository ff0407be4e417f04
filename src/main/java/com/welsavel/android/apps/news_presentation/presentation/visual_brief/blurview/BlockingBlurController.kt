/*
 * One bitmap is shared by two paths: updateBlur writes it from the pre-draw listener, and draw
 * reads it when blurView paints. Nothing is blurred until setBlurAutoUpdate(true) registers the
 * listener, and destroy unregisters it and drops the bitmap.
 */
package com.welsavel.android.apps.news_presentation.presentation.visual_brief.blurview

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver

/**
 * Blurs the part of rootView that lies under blurView: before each frame (with auto update on) it
 * draws rootView, scaled down by SCALE, into a bitmap, blurs it and has blurView draw it stretched
 * back, under overlayColor. Blocking: the blur runs on the main thread inside the frame.
 */
class BlockingBlurController(
    private val blurView: BlurView,
    private val rootView: ViewGroup,
    private val overlayColor: Int
) : BlurController {

    /** Without an algorithm the snapshot is drawn unblurred. */
    var blurAlgorithm: RenderScriptBlur? = null

    private var blurred: Bitmap? = null
    private val paint = Paint(Paint.FILTER_BITMAP_FLAG)
    private val blurViewLocation = IntArray(2)
    private val rootLocation = IntArray(2)

    private val preDrawListener = ViewTreeObserver.OnPreDrawListener {
        updateBlur()
        true
    }

    fun setBlurAutoUpdate(enabled: Boolean) {
        // Removing the listener first keeps repeated enable calls from registering it twice, which
        // would blur twice per frame.
        rootView.viewTreeObserver.removeOnPreDrawListener(preDrawListener)
        if (enabled) rootView.viewTreeObserver.addOnPreDrawListener(preDrawListener)
    }

    /**
     * The snapshot offset is measured afresh on every update, so there is no cached matrix for
     * this flag to fix.
     */
    fun setHasFixedTransformationMatrix(hasFixedTransformationMatrix: Boolean) {}

    private fun updateBlur() {
        // Integer division: e.g. a 1080 x 300 blurView gives a 135 x 37 snapshot, and a view
        // narrower than 8 px gives 0, which skips the update.
        val width = blurView.width / SCALE
        val height = blurView.height / SCALE
        // Returning early keeps the previous blurred bitmap, so a hidden or zero-size view goes on
        // drawing the last one.
        if (width <= 0 || height <= 0 || blurView.visibility != View.VISIBLE) return
        val snapshot = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        blurView.getLocationOnScreen(blurViewLocation)
        rootView.getLocationOnScreen(rootLocation)
        Canvas(snapshot).apply {
            scale(1f / SCALE, 1f / SCALE)
            // Shifting by the root's position minus blurView's puts the part of rootView under
            // blurView at the origin; e.g. a 400 px gap shifts by 400 root pixels, which the
            // earlier scale turns into 50 bitmap pixels.
            translate(
                (rootLocation[0] - blurViewLocation[0]).toFloat(),
                (rootLocation[1] - blurViewLocation[1]).toFloat()
            )
            rootView.draw(this)
        }
        blurred = blurAlgorithm?.blur(snapshot) ?: snapshot
        blurView.invalidate()
    }

    override fun draw(canvas: Canvas) {
        blurred?.let { bitmap ->
            canvas.save()
            // Scaling back up by 8 stretches the small bitmap over the whole view, and
            // FILTER_BITMAP_FLAG smooths the enlargement.
            canvas.scale(SCALE.toFloat(), SCALE.toFloat())
            canvas.drawBitmap(bitmap, 0f, 0f, paint)
            canvas.restore()
        }
        canvas.drawColor(overlayColor)
    }

    override fun destroy() {
        setBlurAutoUpdate(false)
        blurred = null
    }

    private companion object {
        const val SCALE = 8
    }
}
