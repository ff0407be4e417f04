/*
 * Dagger factory that hands out the injected Cicerone's router as a FlowRouter; the cast throws
 * ClassCastException unless that Cicerone was created with a FlowRouter.
 */
package com.welsavel.android.apps.common_android.di

import com.welsavel.android.apps.common_android.presentation.FlowRouter
import com.github.terrakok.cicerone.Cicerone
import com.github.terrakok.cicerone.Router

import dagger.internal.Factory

import javax.inject.Provider

class FlowNavigationModule_ProvideFlowRouterFactory(@JvmField val ciceroneProvider: Provider<Cicerone<Router>>) : Factory<FlowRouter> {
  override fun get(): FlowRouter {
    val cicerone = ciceroneProvider.get()
    return cicerone.router as FlowRouter
  }
}
