/*
 * View helper that shows a pressed ripple for a set time and then releases it.
 */
package com.welsavel.android.apps.weather_presentation.utils

import android.view.View

/**
 * How long the pressed highlight stays before RippleResetRunnable releases it.
 */
private const val RIPPLE_DURATION_MS = 200L

/**
 * Tap feedback on an overlay that takes no touches itself (the taps go to a gesture detector):
 * presses its ripple background, then releases it.
 */
fun View.ripple() {
    // With no background this changes nothing, but the release is still posted.
    background?.state = intArrayOf(android.R.attr.state_pressed, android.R.attr.state_enabled)
    postDelayed(RippleResetRunnable(this), RIPPLE_DURATION_MS)
}
