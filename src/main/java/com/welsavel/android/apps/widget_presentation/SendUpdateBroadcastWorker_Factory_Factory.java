/*
 * Supplies a new SendUpdateBroadcastWorker.Factory on each get(), passing it the sender value
 * itself.
 */
package com.welsavel.android.apps.widget_presentation;

import com.welsavel.android.apps.common_android.UpdateBroadcastSender;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SendUpdateBroadcastWorker_Factory_Factory implements Factory<SendUpdateBroadcastWorker.Factory> {
  public final Provider<UpdateBroadcastSender> senderProvider;

  public SendUpdateBroadcastWorker_Factory_Factory(
      Provider<UpdateBroadcastSender> senderProvider) {
    this.senderProvider = senderProvider;
  }

  @Override
  public final SendUpdateBroadcastWorker.Factory get() {
    // Unlike the rotation and apps worker factories, this resolves the provider right away, so the
    // sender is fixed when the worker factory is created.
    return new SendUpdateBroadcastWorker.Factory(senderProvider.get());
  }
}
