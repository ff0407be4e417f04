/*
 * Dagger factory that supplies a shortened version name taken from a fixed version string.
 */
package com.welsavel.android.apps.news.di.app;

import dagger.internal.Factory;

public final class AppCoreModule_Companion_ProvideVersionNameShortFactory implements Factory<String> {

  @Override
  public String get() {
    return provideVersionNameShort();
  }

  public static String provideVersionNameShort() {
    // Drops the last version component (the build number)
    String versionName = "3.5.0.5857";
    // For example, "3.5.0.5857" has its last dot at index 5, so substring(0, 5) gives "3.5.0". A
    // string with no dot is returned unchanged.
    int lastDot = versionName.lastIndexOf(".");
    if (lastDot != -1) {
      versionName = versionName.substring(0, lastDot);
    }
    return versionName;
  }

  public static final class InstanceHolder {
    public static final AppCoreModule_Companion_ProvideVersionNameShortFactory INSTANCE = new AppCoreModule_Companion_ProvideVersionNameShortFactory();
  }
}
