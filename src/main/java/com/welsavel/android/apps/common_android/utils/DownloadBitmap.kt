/*
 * Blocks the calling thread while Glide loads the URL as a Bitmap, waiting at most timeout
 * seconds.
 */
package com.welsavel.android.apps.common_android.utils

import android.content.Context
import android.graphics.Bitmap

import com.bumptech.glide.Glide

import java.util.concurrent.TimeUnit

fun downloadImage(
    context: Context,
    imageUrl: String,
    timeout: Long
): Bitmap?
{
    return try
    {
        Glide.with(context).asBitmap().load(imageUrl)
            .submit()
            .get(timeout, TimeUnit.SECONDS)
    }
    catch (e: Exception)
    {
        // Any exception, including a timeout or a failed load, is turned into a null result.
        null
    }
}
