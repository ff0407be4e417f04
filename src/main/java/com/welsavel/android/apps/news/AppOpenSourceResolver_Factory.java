package com.welsavel.android.apps.news;

import com.welsavel.android.apps.analytics.AnalyticsManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppOpenSourceResolver_Factory implements Factory {
  public final int classId;

  public final Object analyticsManagerProvider;

  /**
   * classId picks what get() builds; the app uses only 0, with the analytics manager's Provider.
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
        // The merged Firebase Performance branch is left out: the app never asks for it.
        throw new AssertionError(classId);
    }
  }
}
