/*
 * Supplies the AppWidgetManager for the application context.
 */
package com.welsavel.android.apps.widget_presentation.di

import android.app.Application
import android.appwidget.AppWidgetManager
import dagger.internal.Factory
import javax.inject.Provider

class WidgetPresentationModule_ProvideAppWidgetManagerFactory(
  private val appContextProvider: Provider<Application>
) : Factory<AppWidgetManager> {
  /**
   * The Application is fetched from its provider on every call.
   */
  override fun get(): AppWidgetManager = AppWidgetManager.getInstance(appContextProvider.get())
}
