/*
 * Calls visible() on the view and then onStart when the animation begins, and onComplete when it
 * ends; repeats do nothing.
 */
package com.welsavel.android.apps.common_android.utils

import android.view.View
import android.view.animation.Animation

class PerformShowAnimationListener(
    private val view: View,
    private val onStart: () -> Unit,
    private val onComplete: () -> Unit
) : Animation.AnimationListener
{
    override fun onAnimationStart(animation: Animation)
    {
        view.visible()
        onStart()
    }

    override fun onAnimationEnd(animation: Animation)
    {
        // Completion code runs only after the animation has finished.
        onComplete()
    }

    override fun onAnimationRepeat(animation: Animation)
    {
    }

}
