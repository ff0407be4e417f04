/*
 * Entry point to NewsWidgetComponent; a context that doesn't implement it fails the cast with
 * ClassCastException.
 */
package com.welsavel.android.apps.widget_presentation.di

/**
 * Implemented by the Application, so widget providers, factories and services reach the widget
 * component by casting their application context.
 */
interface NewsWidgetComponentProvider {
    fun providerNewsWidgetComponent(): NewsWidgetComponent
}
