/*
 * Dagger factory returning the device model from Build.MODEL. InstanceHolder keeps one shared
 * instance, which needs no state.
 */
package com.welsavel.android.apps.news.di.app;

import android.os.Build;

import dagger.internal.Factory;

public final class AppCoreModule_Companion_ProvideModelFactory implements Factory<String> {

  @Override
  public String get() {
    return Build.MODEL;
  }

  public static final class InstanceHolder {
    public static final AppCoreModule_Companion_ProvideModelFactory INSTANCE = new AppCoreModule_Companion_ProvideModelFactory();
  }
}
