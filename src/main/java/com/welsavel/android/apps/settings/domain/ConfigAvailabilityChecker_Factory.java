package com.welsavel.android.apps.settings.domain;

import com.welsavel.android.apps.common_android.UpdateBroadcastSender;
import com.welsavel.android.apps.config.domain.AppConfigProvider;
import com.welsavel.android.apps.widget_presentation.news.NewsUpdateHandler;
import com.google.firebase.FirebaseApp;
import com.google.firebase.perf.injection.modules.FirebasePerformanceModule;

import dagger.internal.Factory;

import java.util.Objects;

import javax.inject.Provider;

/**
 * One factory class produces several unrelated objects, so each instance must be built with the
 * classId its caller expects.
 */
public final class ConfigAvailabilityChecker_Factory implements Factory {
  public final int classId;

  /**
   * Holds a Provider when classId is 0 or 1 and a FirebasePerformanceModule otherwise; a
   * mismatched pair fails with ClassCastException in get().
   */
  public final Object appConfigProvider;

  public ConfigAvailabilityChecker_Factory(Object appConfigProvider, int classId) {
    this.classId = classId;
    this.appConfigProvider = appConfigProvider;
  }

  // One class serves several bindings; classId selects which one is produced.
  @Override
  public final Object get() {
    switch (classId) {
      case 0: {
        AppConfigProvider provider = (AppConfigProvider) ((Provider) appConfigProvider).get();
        return new ConfigAvailabilityChecker(provider);
      }
      case 1: {
        UpdateBroadcastSender sender = (UpdateBroadcastSender) ((Provider) appConfigProvider).get();
        return new NewsUpdateHandler(sender);
      }
      default: {
        // Every classId other than 0 or 1 ends up here.
        FirebaseApp firebaseApp = ((FirebasePerformanceModule) appConfigProvider).firebaseApp;
        // A null module field throws instead of returning null.
        Objects.requireNonNull(firebaseApp, "Cannot return null from a non-@Nullable @Provides method");
        return firebaseApp;
      }
    }
  }
}
