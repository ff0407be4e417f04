/*
 * Base for Cicerone fragment screens, whose subclasses supply the fragment.
 */
package com.welsavel.android.apps.common_android.presentation

import androidx.fragment.app.Fragment
import com.github.terrakok.cicerone.androidx.FragmentScreen

abstract class SupportAppScreen(
    private val clearContainer: Boolean = false
) {
    /**
     * getFragment() runs only when Cicerone invokes the creator lambda, not when screen() is
     * called.
     */
    fun screen() = FragmentScreen(clearContainer = clearContainer) { getFragment() }

    abstract fun getFragment(): Fragment
}
