/*
 * A Cicerone Router for a nested flow that starts or exits whole flows on the outer appRouter.
 */
package com.welsavel.android.apps.common_android.presentation

import com.github.terrakok.cicerone.Router

class FlowRouter(@JvmField val appRouter: Router) : Router() {
    fun startFlow(screen: SupportAppScreen) = appRouter.navigateTo(screen.screen())
    fun finishFlow() = appRouter.exit()
}
