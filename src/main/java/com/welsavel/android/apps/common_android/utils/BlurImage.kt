/*
 * Blurs a bitmap in software: it copies the pixels into an int array, runs a horizontal and then a
 * vertical box-blur pass over that array three times, and builds a new ARGB_8888 bitmap from the
 * result, so the input bitmap is left unchanged.
 */
package com.welsavel.android.apps.common_android.utils

import android.content.Context
import android.graphics.Bitmap

/** Box radius in pixels; callers shrink the image first (to 100 x 100 px), so this blurs strongly. */
private const val BLUR_RADIUS = 6

/**
 * Returns a blurred copy of image (three box-blur passes each way, close to a Gaussian blur).
 * Plain pixel arithmetic, since RenderScript is deprecated and missing on some devices.
 */
fun Context.blurImage(image: Bitmap): Bitmap {
    val width = image.width
    val height = image.height
    val pixels = IntArray(width * height)
    image.getPixels(pixels, 0, width, 0, 0, width, height)
    repeat(3) {
        boxBlur(pixels, width, height, 1, width)
        boxBlur(pixels, height, width, width, 1)
    }
    return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888)
}

/**
 * Averages each pixel with its BLUR_RADIUS neighbours along one direction, per channel. A line of
 * length pixels starts every lineStep and its pixels are step apart; edges repeat the end pixel.
 */
private fun boxBlur(pixels: IntArray, length: Int, lines: Int, step: Int, lineStep: Int) {
    val line = IntArray(length)
    val window = 2 * BLUR_RADIUS + 1
    for (l in 0 until lines) {
        val start = l * lineStep
        // The line is copied out first, because the loop below overwrites pixels that it still has
        // to read as neighbours.
        for (i in 0 until length) line[i] = pixels[start + i * step]
        for (i in 0 until length) {
            var a = 0; var r = 0; var g = 0; var b = 0
            for (k in -BLUR_RADIUS..BLUR_RADIUS) {
                // Edge clamping: for i = 0 and radius 6, the indices -6 to -1 all read line[0], so
                // the end pixel counts seven times in the window of 13.
                val p = line[(i + k).coerceIn(0, length - 1)]
                a += p ushr 24; r += p shr 16 and 0xff; g += p shr 8 and 0xff; b += p and 0xff
            }
            // Each channel sum is divided by 13 with truncation; e.g. alpha 255 over the whole
            // window sums to 3315, and 3315 / 13 gives 255 again.
            pixels[start + i * step] = (a / window shl 24) or (r / window shl 16) or (g / window shl 8) or (b / window)
        }
    }
}
