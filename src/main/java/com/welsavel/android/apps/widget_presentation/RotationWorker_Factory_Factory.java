/*
 * Supplies RotationWorker.Factory instances through dagger.internal.Factory's get(), building a
 * new one on each call. It forwards the two providers themselves rather than their values, so the
 * worker factory can resolve the broadcast sender and index storage when it needs them.
 */
package com.welsavel.android.apps.widget_presentation;

import com.welsavel.android.apps.common_android.UpdateBroadcastSender;
import com.welsavel.android.apps.widget_domain.storage.RotationIndexesStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RotationWorker_Factory_Factory implements Factory<RotationWorker.Factory> {
  public final Provider<UpdateBroadcastSender> senderProvider;

  public final Provider<RotationIndexesStorage> indexesStorageProvider;

  public RotationWorker_Factory_Factory(Provider<UpdateBroadcastSender> senderProvider,
      Provider<RotationIndexesStorage> indexesStorageProvider) {
    this.senderProvider = senderProvider;
    this.indexesStorageProvider = indexesStorageProvider;
  }

  @Override
  public final RotationWorker.Factory get() {
    return new RotationWorker.Factory(senderProvider, indexesStorageProvider);
  }
}
