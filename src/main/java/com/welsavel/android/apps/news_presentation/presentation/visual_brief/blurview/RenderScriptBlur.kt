/*
 * Wraps a Context so the blur can be handed to a controller as an object; blur returns a new
 * bitmap and leaves the one it is given unchanged.
 */
package com.welsavel.android.apps.news_presentation.presentation.visual_brief.blurview

import android.content.Context
import android.graphics.Bitmap
import com.welsavel.android.apps.common_android.utils.blurImage

/**
 * The blur algorithm a controller applies to its snapshot. Despite the name it uses the app's
 * plain pixel blur (Context.blurImage), since RenderScript is deprecated and missing on some
 * devices.
 */
class RenderScriptBlur(private val context: Context) {
    fun blur(bitmap: Bitmap): Bitmap = context.blurImage(bitmap)
}
