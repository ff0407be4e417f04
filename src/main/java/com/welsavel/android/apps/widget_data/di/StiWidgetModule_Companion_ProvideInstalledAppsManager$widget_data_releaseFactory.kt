/*
 * Dagger factory for InstalledAppsManager. Every get() fetches the Application from its provider
 * and calls the module method again, keeping no instance itself.
 */
package com.welsavel.android.apps.widget_data.di

import android.app.Application

import com.welsavel.android.apps.widget_data.InstalledAppsManager

import dagger.internal.Factory

import javax.inject.Provider

class `StiWidgetModule_Companion_ProvideInstalledAppsManager$widget_data_releaseFactory`(
  private val contextProvider: Provider<Application>,
) : Factory<InstalledAppsManager> {
  override fun get(): InstalledAppsManager =
      StiWidgetModule.provideInstalledAppsManager(contextProvider.get())
}
