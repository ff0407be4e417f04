package com.welsavel.android.apps.news_presentation.di

/**
 * The news flow's component: the host activity creates one per flow through Factory, and the home
 * screen takes its own component from it.
 */
interface NewsFlowComponent {
    fun homeComponent(): HomeComponent.Factory

    interface Factory {
        fun create(): NewsFlowComponent
    }
}
