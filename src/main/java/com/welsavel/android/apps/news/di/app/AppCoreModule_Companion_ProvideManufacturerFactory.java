/*
 * Dagger factory returning the device manufacturer from Build.MANUFACTURER. InstanceHolder keeps
 * one shared instance, which needs no state.
 */
package com.welsavel.android.apps.news.di.app;

import android.os.Build;

import dagger.internal.Factory;

public final class AppCoreModule_Companion_ProvideManufacturerFactory implements Factory<String> {

  @Override
  public String get() {
    return Build.MANUFACTURER;
  }

  public static final class InstanceHolder {
    public static final AppCoreModule_Companion_ProvideManufacturerFactory INSTANCE = new AppCoreModule_Companion_ProvideManufacturerFactory();
  }
}
