/*
 * Returns the news flow component, leaving its creation and its lifetime to whoever implements
 * this.
 */
package com.welsavel.android.apps.news_presentation.di

/**
 * Implemented by the activity that hosts the news flow; NewsFlowFragment takes its component here.
 */
interface NewsFlowComponentProvider {
    fun provideNewsFlowComponent(): NewsFlowComponent
}
