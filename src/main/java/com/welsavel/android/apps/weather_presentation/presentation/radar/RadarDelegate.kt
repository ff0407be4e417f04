/*
 * Creates and binds the radar row: it builds ItemRadarBinding by hand, pairs it with a
 * RadarAnimator, and binds a Pair of frame URLs and a padding value. Whether the row is animating
 * rests on the animator's timer and the pause button's visibility, which marks the paused state;
 * the code cancels the old timer before it starts a new one.
 */
package com.welsavel.android.apps.weather_presentation.presentation.radar

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.welsavel.android.apps.common_android.presentation.AdapterDelegate
import com.welsavel.android.apps.common_android.utils.gone
import com.welsavel.android.apps.common_android.utils.visible
import com.welsavel.android.apps.news.R
import com.welsavel.android.apps.weather_presentation.databinding.ItemRadarBinding
import com.google.android.material.imageview.ShapeableImageView
import com.squareup.picasso.Picasso

class RadarDelegate : AdapterDelegate<Any>() {
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_radar, parent, false)
        // id names the view looked up next, so the exception reports the first one missing.
        var id = R.id.pause_button
        val pauseButton = ViewBindings.findChildViewById<ImageView>(view, R.id.pause_button)
        if (pauseButton != null) {
            id = R.id.radar
            val radar = ViewBindings.findChildViewById<ShapeableImageView>(view, R.id.radar)
            if (radar != null) {
                val binding = ItemRadarBinding(view as ConstraintLayout, pauseButton, radar)
                val radarVh = RadarVh(binding, RadarAnimator())
                // The timer holds the view, so it runs only while the row is on the window: it
                // stops when the row leaves and, unless paused, starts again when the row is back.
                radar.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                    override fun onViewAttachedToWindow(v: View) {
                        // Without this, a second attach would leave a second timer posting frames
                        // to the same view.
                        radarVh.radarAnimator.timer?.cancel()
                        // A hidden radar means an empty list, and a visible pause button means
                        // paused; either keeps the timer off.
                        if (radar.isVisible && !pauseButton.isVisible) {
                            radarVh.radarAnimator.startAnimation(radarVh.images, radar)
                        }
                    }

                    override fun onViewDetachedFromWindow(v: View) {
                        radarVh.radarAnimator.timer?.cancel()
                    }
                })
                return radarVh
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun bindViewHolder(item: Any, holder: RecyclerView.ViewHolder) {
        // First is the frame URLs, second a base bottom padding in pixels; the cast checks only
        // that the item is a Pair.
        item as Pair<List<String>, Int>
        val radarVh = holder as RadarVh
        with(radarVh) {
            // A recycled holder may still run its last item's timer.
            radarAnimator.timer?.cancel()
            val images = item.first
            this.images = images
            // Example: a second value of 24 gives a bottom padding of 40.
            val bottomMargin = item.second + 16
            if (images.isNotEmpty()) {
                // A holder hidden for an earlier empty list shows the radar again.
                binding.radar.visible()
                // A paused holder stays paused on rebind and gets no new frame or timer.
                if (!binding.pauseButton.isVisible) {
                    Picasso.get().load(images.first()).noFade().noPlaceholder()
                        .into(binding.radar)
                    radarAnimator.startAnimation(images, binding.radar)
                }
                // Tapping toggles pause: resuming starts a timer from the saved counter, pausing
                // cancels it and shows the button.
                binding.radar.setOnClickListener {
                    if (binding.pauseButton.isVisible) {
                        radarAnimator.startAnimation(images, binding.radar)
                        binding.pauseButton.gone()
                    } else {
                        radarAnimator.timer?.cancel()
                        binding.pauseButton.visible()
                    }
                }
            } else {
                // INVISIBLE keeps the row's space.
                binding.radar.visibility = View.INVISIBLE
            }
            binding.rootView.post {
                binding.rootView.setPadding(0, 0, 0, bottomMargin)
            }
        }
    }
}
