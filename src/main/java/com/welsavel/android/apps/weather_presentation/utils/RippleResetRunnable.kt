/*
 * When run, clears the state of a view's ripple background so a pressed highlight resets; other
 * backgrounds stay untouched.
 */
package com.welsavel.android.apps.weather_presentation.utils

import android.graphics.drawable.RippleDrawable
import android.view.View

class RippleResetRunnable(private val view: View) : Runnable {

    override fun run() {
        val background = view.background
        if (background is RippleDrawable) {
            background.state = intArrayOf()
        }
    }
}
