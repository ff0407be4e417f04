/*
 * Static helpers, callable from Java through JvmStatic, that read a Context's display metrics,
 * hand image loading to Glide and build text with styled spans.
 */
package com.welsavel.android.apps.common_android.utils

import android.content.Context
import android.graphics.Point
import android.text.SpannableString
import android.text.Spanned
import android.text.style.TextAppearanceSpan
import android.widget.ImageView
import com.bumptech.glide.Glide
import kotlin.math.roundToInt

/**
 * The app's own view helpers (sizes, images, styled text).
 */
object ViewUtils {
    /**
     * Converts density-independent pixels to screen pixels for this context's display, rounded.
     */
    @JvmStatic
    fun dpToPx(context: Context, dp: Int): Int = (dp * context.resources.displayMetrics.density).roundToInt()

    /**
     * The display's width and height in pixels, as this context's resources see them (so it
     * follows orientation).
     */
    @JvmStatic
    fun getScreenSize(context: Context): Point =
        context.resources.displayMetrics.let { Point(it.widthPixels, it.heightPixels) }

    /**
     * Loads the image at url into imageView through Glide, which cancels an earlier load into the
     * same view (recycled rows).
     */
    @JvmStatic
    fun loadImage(imageView: ImageView, url: String) {
        // Glide.with(imageView) ties the request to the lifecycle of the view's host, so the load
        // stops when that host is destroyed.
        Glide.with(imageView).load(url).into(imageView)
    }

    /**
     * String.format(pattern, arg), styled with patternSpan and, over the argument, argSpan; e.g.
     * "Next up: %s" with "Weather" shows "Next up:" in one style and "Weather" in the other.
     */
    @JvmStatic
    fun formatText(
        pattern: String,
        arg: String,
        patternSpan: TextAppearanceSpan,
        argSpan: TextAppearanceSpan
    ): CharSequence {
        // String.format uses the default locale; arg fills the pattern's first placeholder, and a
        // pattern that has no placeholder ignores arg.
        val text = String.format(pattern, arg)
        val spannable = SpannableString(text)
        spannable.setSpan(patternSpan, 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // lastIndexOf finds the final occurrence; e.g. "Next up: Weather" with "Weather" gives 9,
        // the length of "Next up: ".
        val argStart = text.lastIndexOf(arg)
        // An empty arg would give a zero-length span, and -1 means the text has no copy of arg; in
        // both cases only patternSpan is applied.
        if (arg.isNotEmpty() && argStart >= 0) {
            spannable.setSpan(argSpan, argStart, argStart + arg.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return spannable
    }
}
