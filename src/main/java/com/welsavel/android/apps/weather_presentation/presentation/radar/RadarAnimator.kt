/*
 * Cycles an ImageView through a list of image URLs, loading one frame with Picasso every 1.5
 * seconds; the Timer thread hands each load to the view's UI thread through post.
 */
package com.welsavel.android.apps.weather_presentation.presentation.radar

import android.widget.ImageView
import com.squareup.picasso.Picasso
import java.util.Timer
import java.util.TimerTask

class RadarAnimator {
    var timer: Timer? = null
    /**
     * Starts at 1, so the first tick shows the second frame, and it is kept across restarts, so a
     * new timer resumes where the last stopped.
     */
    var counter = 1
    fun startAnimation(images: List<String>, imageView: ImageView) {
        // Each call makes a new Timer without stopping the previous one, so callers cancel first.
        timer = Timer()
        timer?.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                imageView.post {
                    Picasso.get()
                        .load(images[counter % images.size])
                        .noFade()
                        .noPlaceholder()
                        .into(imageView)
                    // Wrap back to the first frame after the last one has been shown
                    counter = (counter + 1) % images.size
                }
            }
        }, 1500, 1500)
    }
}
