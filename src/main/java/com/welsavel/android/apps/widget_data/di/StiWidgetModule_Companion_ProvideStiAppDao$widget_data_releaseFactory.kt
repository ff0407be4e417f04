/*
 * Dagger factory for the apps DAO. Each get() first resolves the database through its provider,
 * then has the module take that database's DAO.
 */
package com.welsavel.android.apps.widget_data.di

import com.welsavel.android.apps.widget_data.db.sti.StiAppDao
import com.welsavel.android.apps.widget_data.db.sti.WidgetDatabase

import dagger.internal.Factory

import javax.inject.Provider

class `StiWidgetModule_Companion_ProvideStiAppDao$widget_data_releaseFactory`(
  private val dbProvider: Provider<WidgetDatabase>,
) : Factory<StiAppDao> {
  override fun get(): StiAppDao = StiWidgetModule.provideStiAppDao(dbProvider.get())
}
