/*
 * A Glide target that shows a blurred copy of each loaded bitmap in the given ImageView, and hands
 * the placeholder or error drawable straight to that view when a load is cleared or fails.
 */
package com.welsavel.android.apps.common_android.utils

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView

import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

import timber.log.Timber

class BlurImageTarget(private val logoView: ImageView) : CustomTarget<Bitmap>()
{
    override fun onLoadCleared(placeholder: Drawable?)
    {
        Timber.d("onLoadCleared")
        logoView.setImageDrawable(placeholder)
    }

    override fun onLoadFailed(errorDrawable: Drawable?)
    {
        Timber.d("onLoadFailed")
        logoView.setImageDrawable(errorDrawable)
    }

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?)
    {
        // The transition argument is not used, so the blurred bitmap replaces the old image at
        // once.
        val blurImageBitmap = logoView.context.blurImage(resource)
        logoView.setImageBitmap(blurImageBitmap)
    }
}
