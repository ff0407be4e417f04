/*
 * Supplies the human-readable version name as a fixed dotted string, which changes only when this
 * constant is edited, not at run time.
 */
package com.welsavel.android.apps.news.di.app;

import dagger.internal.Factory;

public final class AppCoreModule_Companion_ProvideVersionNameFactory implements Factory<String> {
  @Override
  public final String get() {
    return "3.5.0.5857";
  }

  public static final class InstanceHolder {
    public static final AppCoreModule_Companion_ProvideVersionNameFactory INSTANCE = new AppCoreModule_Companion_ProvideVersionNameFactory();
  }
}
