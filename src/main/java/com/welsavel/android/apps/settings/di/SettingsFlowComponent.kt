package com.welsavel.android.apps.settings.di

/**
 * Declares no members, so implementers need provide nothing.
 */
interface SettingsFlowComponent {

    interface Factory {}
}
