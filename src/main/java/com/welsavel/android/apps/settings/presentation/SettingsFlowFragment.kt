/*
 * A base for settings flow fragments. On attach it gets the flow DI component from the host
 * activity, which must implement SettingsFlowComponentProvider or the cast throws. It then assigns
 * the analytics manager and flow Cicerone before the superclass attach runs.
 */
package com.welsavel.android.apps.settings.presentation

import android.content.Context

import com.welsavel.android.apps.common_android.presentation.FlowFragment
import com.welsavel.android.apps.settings.di.SettingsFlowComponent
import com.welsavel.android.apps.settings.di.SettingsFlowComponentProvider

internal abstract class SettingsFlowFragment : FlowFragment() {
    /**
     * Set in onAttach and read by child screens to inject themselves; reading it earlier throws.
     */
    internal lateinit var component: SettingsFlowComponent

    override fun onAttach(context: Context) {
        with(requireActivity() as SettingsFlowComponentProvider) {
            component = provideSettingsFlowComponent()
            with(component) {
                analyticsManager = newsHubAppComponent.provideAnalyticsManager()
                cicerone = provideFlowCicerone()
            }
        }
        // Called last so the values assigned above already exist when FlowFragment's attach logic
        // runs.
        super.onAttach(context)
    }
}
