/*
 * Dagger factory for the database. Every get() runs the module's Room builder again with the
 * Application from its provider, and holds no instance itself.
 */
package com.welsavel.android.apps.widget_data.di

import android.app.Application

import com.welsavel.android.apps.widget_data.db.sti.WidgetDatabase

import dagger.internal.Factory

import javax.inject.Provider

class StiWidgetModule_Companion_ProvideStiWidgetDbFactory(
  private val contextProvider: Provider<Application>,
) : Factory<WidgetDatabase> {
  override fun get(): WidgetDatabase = StiWidgetModule.provideStiWidgetDb(contextProvider.get())
}
