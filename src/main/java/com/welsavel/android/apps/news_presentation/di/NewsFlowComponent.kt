package com.welsavel.android.apps.news_presentation.di

/**
 * Declares a nested Factory interface. Neither interface has members.
 */
interface NewsFlowComponent {
    interface Factory
}
