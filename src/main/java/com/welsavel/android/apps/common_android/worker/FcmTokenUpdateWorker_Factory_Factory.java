/*
 * Builds FcmTokenUpdateWorker.Factory objects from two injected providers, one for a token update
 * notifier and one for dispatchers. The constructor only stores the providers, and get passes them
 * on as they are, so building the factory does not obtain a notifier or a dispatcher provider.
 */
package com.welsavel.android.apps.common_android.worker;

import com.welsavel.android.apps.common_android.token.FcmTokenUpdateNotifier;
import com.welsavel.android.apps.common_domain.DispatcherProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FcmTokenUpdateWorker_Factory_Factory implements Factory {
  public final Provider<FcmTokenUpdateNotifier> notifierProvider;

  public final Provider<DispatcherProvider> dispatcherProvider;

  public FcmTokenUpdateWorker_Factory_Factory(Provider<FcmTokenUpdateNotifier> notifierProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    this.notifierProvider = notifierProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public final Object get() {
    return new FcmTokenUpdateWorker.Factory(notifierProvider, dispatcherProvider);
  }
}
