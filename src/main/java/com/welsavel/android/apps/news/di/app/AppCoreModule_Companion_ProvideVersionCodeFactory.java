/*
 * Supplies the version code as a fixed string rather than a number, so consumers that need an
 * integer must parse it themselves.
 */
package com.welsavel.android.apps.news.di.app;

import dagger.internal.Factory;

public final class AppCoreModule_Companion_ProvideVersionCodeFactory implements Factory<String> {
  @Override
  public final String get() {
    return "3005000";
  }

  public static final class InstanceHolder {
    public static final AppCoreModule_Companion_ProvideVersionCodeFactory INSTANCE = new AppCoreModule_Companion_ProvideVersionCodeFactory();
  }
}
