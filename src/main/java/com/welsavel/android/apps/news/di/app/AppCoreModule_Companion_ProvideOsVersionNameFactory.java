/*
 * Dagger factory returning the OS release string from Build.VERSION.RELEASE. InstanceHolder keeps
 * one shared instance, which needs no state.
 */
package com.welsavel.android.apps.news.di.app;

import android.os.Build;

import dagger.internal.Factory;

public final class AppCoreModule_Companion_ProvideOsVersionNameFactory implements Factory<String> {

  @Override
  public String get() {
    return Build.VERSION.RELEASE;
  }

  public static final class InstanceHolder {
    public static final AppCoreModule_Companion_ProvideOsVersionNameFactory INSTANCE = new AppCoreModule_Companion_ProvideOsVersionNameFactory();
  }
}
