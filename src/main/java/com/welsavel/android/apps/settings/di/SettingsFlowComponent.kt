package com.welsavel.android.apps.settings.di

import com.welsavel.android.apps.news.di.NewsHubViewModelFactory
import com.welsavel.android.apps.news.di.app.DaggerNewsHubAppComponent
import com.welsavel.android.apps.settings.presentation.contact.ContactInfoFragment
import com.github.terrakok.cicerone.Cicerone
import com.github.terrakok.cicerone.Router

/**
 * The settings flow's scope: its own Cicerone (the flow's navigation), the app component it hangs
 * off (for analytics), and the view models of its screens.
 */
interface SettingsFlowComponent {

    val newsHubAppComponent: DaggerNewsHubAppComponent.NewsHubAppComponentImpl

    fun provideFlowCicerone(): Cicerone<Router>

    /**
     * Sets the fragment's viewModelFactory.
     */
    fun inject(fragment: ContactInfoFragment)

    fun newsHubViewModelFactory(): NewsHubViewModelFactory

    interface Factory {
        fun create(): SettingsFlowComponent
    }
}
