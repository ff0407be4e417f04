/*
 * Hosts a nested Cicerone navigation flow in R.id.container through the child FragmentManager. The
 * navigator is attached to the injected Cicerone only between onResume and onPause, so router
 * commands issued meanwhile are held by Cicerone until the fragment is resumed again.
 */
package com.welsavel.android.apps.common_android.presentation

import android.os.Bundle

import androidx.annotation.CallSuper
import com.welsavel.android.apps.news.R
import com.github.terrakok.cicerone.Cicerone
import com.github.terrakok.cicerone.Router
import com.github.terrakok.cicerone.androidx.AppNavigator

import javax.inject.Inject

abstract class FlowFragment(layoutId: Int = R.layout.layout_container) : BaseFragment(layoutId) {
    @Inject
    lateinit var cicerone: Cicerone<Router>

    lateinit var navigator: AppNavigator

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        navigator = AppNavigator(requireActivity(), R.id.container, childFragmentManager)
        // Restored children mean the flow already ran, so applyNavigation runs only on first
        // creation.
        if (childFragmentManager.fragments.isEmpty()) {
            applyNavigation(cicerone)
        }
    }

    abstract fun applyNavigation(cicerone: Cicerone<Router>)

    final override fun onResume() {
        super.onResume()
        cicerone.getNavigatorHolder().setNavigator(navigator)
    }

    final override fun onPause() {
        cicerone.getNavigatorHolder().removeNavigator()
        super.onPause()
    }

    /**
     * Forwards back presses only to a child that is a BaseFragment.
     */
    @CallSuper
    override fun onBackPressed() {
        (childFragmentManager.findFragmentById(R.id.container) as? BaseFragment)?.onBackPressed()
    }
}
