package com.welsavel.android.apps.news.di.app;

import dagger.internal.Factory;

public final class AppCoreModule_Companion_ProvideApiEndpointFactory implements Factory<String> {
  @Override
  public final String get() {
    // Fixed base address ending in '/'; a relative path resolves beneath it, while without the
    // slash it would replace the last segment.
    // The news.backend.url system property points the app at another server (a run here).
    return System.getProperty("news.backend.url", "https://news-api.example/");
  }

  public static final class InstanceHolder {
    public static final AppCoreModule_Companion_ProvideApiEndpointFactory INSTANCE = new AppCoreModule_Companion_ProvideApiEndpointFactory();
  }
}
