/*
 * Component contract: Factory.create takes no arguments, and inject fills a HomeFragment's
 * dependencies, so it must run before they are used.
 */
package com.welsavel.android.apps.news_presentation.di

import com.welsavel.android.apps.news_presentation.home.HomeFragment

/**
 * The home screen's component, created per HomeFragment from the news flow component.
 */
interface HomeComponent {
    fun inject(fragment: HomeFragment)

    interface Factory {
        fun create(): HomeComponent
    }
}
