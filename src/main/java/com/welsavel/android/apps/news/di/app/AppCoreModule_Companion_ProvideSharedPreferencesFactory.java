/*
 * Dagger factory that opens the app's private DTN_Settings preferences file through the
 * Application context.
 */
package com.welsavel.android.apps.news.di.app;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppCoreModule_Companion_ProvideSharedPreferencesFactory implements Factory<SharedPreferences> {
  public final Provider<Application> appContextProvider;

  public AppCoreModule_Companion_ProvideSharedPreferencesFactory(
      Provider<Application> appContextProvider) {
    this.appContextProvider = appContextProvider;
  }

  @Override
  public SharedPreferences get() {
    Context appContext = appContextProvider.get();
    // MODE_PRIVATE limits the file to this app. Android returns the same SharedPreferences
    // instance for the same name within a process, so repeated get() calls share state.
    return appContext.getSharedPreferences("DTN_Settings", Context.MODE_PRIVATE);
  }
}
