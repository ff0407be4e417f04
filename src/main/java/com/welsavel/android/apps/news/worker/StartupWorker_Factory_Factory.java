/*
 * Builds the StartupWorker.Factory from providers of the notification and messaging init manager
 * and of the dispatcher provider. get forwards the providers unresolved, so those dependencies are
 * obtained only when the worker factory asks for them, and each get call returns a new worker
 * factory.
 */
package com.welsavel.android.apps.news.worker;

import com.welsavel.android.apps.common_domain.DispatcherProvider;
import com.welsavel.android.apps.common_domain.NotificationAndMessagingInitManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StartupWorker_Factory_Factory implements Factory<StartupWorker.Factory> {
  public final Provider<NotificationAndMessagingInitManager> notificationInitManagerProvider;

  public final Provider<DispatcherProvider> dispatcherProvider;

  public StartupWorker_Factory_Factory(
      Provider<NotificationAndMessagingInitManager> notificationInitManagerProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    this.notificationInitManagerProvider = notificationInitManagerProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public final StartupWorker.Factory get() {
    return new StartupWorker.Factory(notificationInitManagerProvider, dispatcherProvider);
  }
}
