/*
 * Glide bitmap transformation for widget article images that rounds all or some corners. The
 * radius and corner choice also form its cache identity, through updateDiskCacheKey, equals and
 * hashCode, which must all keep covering the same fields.
 */
package com.welsavel.android.apps.widget_presentation.utils

import android.graphics.Bitmap

import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils

import java.security.MessageDigest

/**
 * Rounds the corners that [corner] selects by [radius] px. The lower pair of a 3-row page sits in
 * the widget's bottom corners, so CORNER_BOTTOM_LEFT (the second article) and CORNER_BOTTOM_RIGHT
 * (the third) round only that corner; any other value rounds all four.
 */
class RoundedCornersTransformation(
    private val radius: Int,
    private val corner: Int,
) : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val r = radius.toFloat()
        // Radii in the order top-left, top-right, bottom-right, bottom-left.
        return when (corner) {
            // Radius 12 with CORNER_BOTTOM_LEFT rounds only the bottom-left corner by 12 px and
            // leaves the other three square.
            CORNER_BOTTOM_LEFT -> TransformationUtils.roundedCorners(pool, toTransform, 0f, 0f, 0f, r)
            CORNER_BOTTOM_RIGHT -> TransformationUtils.roundedCorners(pool, toTransform, 0f, 0f, r, 0f)
            else -> TransformationUtils.roundedCorners(pool, toTransform, r, r, r, r)
        }
    }

    /**
     * Glide caches transformed bitmaps by this key, so both values take part in it.
     */
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // The dash keeps the two values apart: radius 12 with corner 4 writes ...12-4, while
        // radius 1 with corner 24 writes ...1-24.
        messageDigest.update("$ID$radius-$corner".toByteArray(Key.CHARSET))
    }

    override fun equals(other: Any?): Boolean =
        other is RoundedCornersTransformation && other.radius == radius && other.corner == corner

    /**
     * Built from the same parts equals compares, so equal transformations give equal hashes and
     * share Glide's memory-cache entries.
     */
    override fun hashCode(): Int = (ID.hashCode() * 31 + radius) * 31 + corner

    companion object {
        const val CORNER_BOTTOM_LEFT = 4
        const val CORNER_BOTTOM_RIGHT = 5
        private const val ID = "com.welsavel.android.apps.widget_presentation.utils.RoundedCornersTransformation"
    }
}
