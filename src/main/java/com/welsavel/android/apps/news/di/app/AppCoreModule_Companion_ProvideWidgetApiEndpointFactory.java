package com.welsavel.android.apps.news.di.app;

import dagger.internal.Factory;

public final class AppCoreModule_Companion_ProvideWidgetApiEndpointFactory implements Factory<String> {
  @Override
  public final String get() {
    // Widget base address, separate from the news API, also ending in '/' so relative paths
    // resolve beneath it.
    // The news.backend.url system property points the app at another server (a run here).
    return System.getProperty("news.backend.url", "https://widget-api.example/");
  }

  public static final class InstanceHolder {
    public static final AppCoreModule_Companion_ProvideWidgetApiEndpointFactory INSTANCE = new AppCoreModule_Companion_ProvideWidgetApiEndpointFactory();
  }
}
