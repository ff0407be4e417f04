/*
 * Dagger factory for the widget size provider. Every get() takes the Application from its provider
 * and lets the module wrap that context's AppWidgetManager.
 */
package com.welsavel.android.apps.widget_data.di

import android.app.Application

import com.welsavel.android.apps.widget_data.WidgetSizeProviderImpl

import dagger.internal.Factory

import javax.inject.Provider

class StiWidgetModule_Companion_ProvideWidgetSizeProviderFactory(
  private val contextProvider: Provider<Application>,
) : Factory<WidgetSizeProviderImpl> {
  override fun get(): WidgetSizeProviderImpl = StiWidgetModule.provideWidgetSizeProvider(contextProvider.get())
}
