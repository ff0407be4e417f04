package com.welsavel.android.apps.widget_presentation.weather;

import com.welsavel.android.apps.common_android.UpdateBroadcastSender;
import com.google.firebase.perf.injection.modules.FirebasePerformanceModule;
import com.google.firebase.remoteconfig.RemoteConfigComponent;

import dagger.internal.Factory;

import java.util.Objects;

import javax.inject.Provider;

/**
 * One factory class serves two bindings. classId decides how senderProvider is cast and what get()
 * returns, so each id must be paired with the matching object type.
 */
public final class WidgetWeatherDataHandler_Factory implements Factory {
  // Selects which of the merged factories this instance acts as.
  public final int classId;
  public final Object senderProvider;

  public WidgetWeatherDataHandler_Factory(Object senderProvider, int classId) {
    this.classId = classId;
    this.senderProvider = senderProvider;
  }

  @Override
  public final Object get() {
    switch (classId) {
      case 0:
        {
          // In case 0, senderProvider must be a javax.inject.Provider. A new handler is built on
          // every get() call.
          UpdateBroadcastSender sender = (UpdateBroadcastSender) ((Provider) senderProvider).get();
          return new WidgetWeatherDataHandler(sender);
        }
      default:
        {
          com.google.firebase.inject.Provider<RemoteConfigComponent> remoteConfigComponentProvider =
              ((FirebasePerformanceModule) senderProvider).remoteConfigComponentProvider;
          // In the other case, senderProvider must be the module. A null field fails here with the
          // standard @Provides message instead of being returned.
          Objects.requireNonNull(remoteConfigComponentProvider,
              "Cannot return null from a non-@Nullable @Provides method");
          return remoteConfigComponentProvider;
        }
    }
  }
}
