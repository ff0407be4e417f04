package com.welsavel.android.apps.widget_presentation.weather;

import com.welsavel.android.apps.common_android.UpdateBroadcastSender;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * The optimizer merged two bindings into this class; only classId 0, the app's
 * WidgetWeatherDataHandler from a sender provider, is kept.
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
        // The other merged binding belonged to Firebase Performance, which the app does not use.
        throw new AssertionError(classId);
    }
  }
}
