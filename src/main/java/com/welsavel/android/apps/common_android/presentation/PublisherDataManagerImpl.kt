/*
 * Shows a publisher logo loaded through Glide, or the publisher name when there is no logo. A
 * shared weak map from each ImageView to its last Glide target lets a repeat call for the same
 * view, as with recycled list rows, cancel the earlier load first. When the bitmap arrives, its
 * aspect ratio picks the layout.
 */
package com.welsavel.android.apps.common_android.presentation

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.welsavel.android.apps.news.R
import java.lang.ref.WeakReference
import java.util.WeakHashMap

import timber.log.Timber

class PublisherDataManagerImpl : PublisherDataManager {
    private companion object {
        /**
         * Lives in the companion, so all instances share it; weak keys and values let views and
         * targets be collected.
         */
        private val pendingLogoTargets =
            WeakHashMap<ImageView, WeakReference<CustomTarget<Bitmap>>>()
    }

    override fun setupPublisherDataVisibility(
        publisherLogoUrl: String?,
        publisherLogoView: ImageView,
        publisherNameView: TextView
    ) {
        // Clears the earlier load for this view and blanks the image, so an old logo cannot show
        // or arrive late.
        pendingLogoTargets.remove(publisherLogoView)?.get()?.let {
            Glide.with(publisherLogoView).clear(it)
            publisherLogoView.setImageDrawable(null)
        }
        if (publisherLogoUrl.isNullOrEmpty()) {
            publisherLogoView.visibility = View.GONE
            publisherNameView.visibility = View.VISIBLE
        } else {
            val request: RequestBuilder<Bitmap> =
                Glide.with(publisherLogoView).asBitmap().load(publisherLogoUrl)
            // into returns the target, which is stored so the next call for this view can clear
            // it.
            pendingLogoTargets[publisherLogoView] = WeakReference(request.into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    var scaledBitmap = resource
                    val height = resource.height.toDouble()
                    val width = resource.width.toDouble()
                    val ratioWidthAndHeight = width / height
                    Timber.d("ratioWidthAndHeight $ratioWidthAndHeight")
                    // Example: 300x100 gives ratio 3.0, which is wide; 120x100 gives 1.2, which is
                    // not.
                    val isWide = ratioWidthAndHeight > 1.25
                    if (isWide) {
                        val dimen = publisherLogoView.context.resources.getDimensionPixelOffset(
                            R.dimen.provider_logo_icon_size
                        )
                        // Scales to the icon height and keeps the aspect: with dimen 48, 300x100
                        // becomes 300/(100/48) = 144 wide by 48 high.
                        val dest = width / (height / dimen)
                        scaledBitmap = Bitmap.createScaledBitmap(resource, dest.toInt(), dimen, true)
                    }

                    // Wide logos hide the name and let the view wrap the scaled width; others keep
                    // the name, stay unscaled and use the fixed icon width.
                    if (isWide) {
                        publisherNameView.visibility = View.GONE
                        publisherLogoView.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                        publisherLogoView.requestLayout()
                    } else {
                        publisherNameView.visibility = View.VISIBLE
                        publisherLogoView.layoutParams.width =
                            publisherLogoView.context.resources.getDimensionPixelOffset(
                                R.dimen.provider_logo_icon_size
                            )

                        publisherLogoView.requestLayout()
                    }

                    publisherLogoView.setImageBitmap(scaledBitmap)
                    publisherLogoView.visibility = View.VISIBLE
                }

                // Also runs when a later call clears this target, which restores the name-only
                // state.
                override fun onLoadCleared(placeholder: Drawable?) {
                    Timber.d("onLoadCleared")
                    publisherLogoView.visibility = View.GONE
                    publisherNameView.visibility = View.VISIBLE
                }

                // A failed load falls back to the name, the same as having no URL.
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    Timber.d("onLoadFailed")
                    publisherLogoView.visibility = View.GONE
                    publisherNameView.visibility = View.VISIBLE
                }
            }))
        }
    }
}
