package com.welsavel.android.apps.settings.domain;

import com.welsavel.android.apps.common_android.UpdateBroadcastSender;
import com.welsavel.android.apps.config.domain.AppConfigProvider;
import com.welsavel.android.apps.widget_presentation.news.NewsUpdateHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * One factory class produces several unrelated objects, so each instance must be built with the
 * classId its caller expects.
 */
public final class ConfigAvailabilityChecker_Factory implements Factory {
  public final int classId;

  /**
   * Holds the Provider that the classId's binding reads; a mismatched pair fails with
   * ClassCastException in get().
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
      default:
        // The optimizer also merged a Firebase Performance binding here (its module's private
        // FirebaseApp); the app has no such binding, so other ids are not served.
        throw new IllegalArgumentException("Unknown classId " + classId);
    }
  }
}
