package com.welsavel.android.apps.news;

import com.welsavel.android.apps.analytics.AnalyticsManager;
import com.google.firebase.perf.config.ConfigResolver;
import com.google.firebase.perf.injection.modules.FirebasePerformanceModule;

import dagger.internal.Factory;

import java.util.Objects;

import javax.inject.Provider;

public final class AppOpenSourceResolver_Factory implements Factory {
  public final int classId;

  public final Object analyticsManagerProvider;

  /**
   * classId picks what get() builds, and the held object must match it: a Provider for 0, the
   * Firebase Performance module otherwise.
   */
  public AppOpenSourceResolver_Factory(Object analyticsManagerProvider, int classId) {
    this.classId = classId;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public final Object get() {
    switch (classId) {
      case 0:
        // Throws ClassCastException if classId 0 was paired with something other than a Provider.
        return new AppOpenSourceResolver(
            (AnalyticsManager) ((Provider) analyticsManagerProvider).get());
      default:
        // Shared factory: for other ids the held object is the Firebase Performance module.
        Objects.requireNonNull((FirebasePerformanceModule) analyticsManagerProvider);
        ConfigResolver instance = ConfigResolver.getInstance();
        // A null ConfigResolver fails here at once instead of reaching the injected code.
        Objects.requireNonNull(instance, "Cannot return null from a non-@Nullable @Provides method");
        return instance;
    }
  }
}
