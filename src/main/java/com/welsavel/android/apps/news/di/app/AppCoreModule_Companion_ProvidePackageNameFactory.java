/*
 * Returns the app's package name as a fixed string; every get yields the same constant, and
 * InstanceHolder keeps a single shared factory.
 */
package com.welsavel.android.apps.news.di.app;

import dagger.internal.Factory;

public final class AppCoreModule_Companion_ProvidePackageNameFactory implements Factory<String> {
  @Override
  public final String get() {
    return "com.welsavel.android.apps.news";
  }

  public static final class InstanceHolder {
    public static final AppCoreModule_Companion_ProvidePackageNameFactory INSTANCE = new AppCoreModule_Companion_ProvidePackageNameFactory();
  }
}
