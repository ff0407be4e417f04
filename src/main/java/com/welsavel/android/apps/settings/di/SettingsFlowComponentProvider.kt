/*
 * Lets settings-flow classes reach their component through whatever activity hosts them.
 */
package com.welsavel.android.apps.settings.di

/**
 * Implemented by the host activity, which builds the settings flow component for its flows.
 */
interface SettingsFlowComponentProvider {
    fun provideSettingsFlowComponent(): SettingsFlowComponent
}
