/*
 * Builds a DefaultNotificationCreator from providers of the context, the dispatcher provider and
 * the remote config manager. The providers are stored at construction and resolved only inside
 * get, so each get call asks every provider again and passes the results to the constructor in
 * that order.
 */
package com.welsavel.android.apps.news.notifications;

import android.content.Context;

import com.welsavel.android.apps.common_domain.DispatcherProvider;
import com.welsavel.android.apps.common_domain.RemoteConfigManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefaultNotificationCreator_Factory implements Factory<DefaultNotificationCreator> {
  public final Provider<Context> contextProvider;

  public final Provider<DispatcherProvider> dispatcherProvider;

  public final Provider<RemoteConfigManager> remoteConfigManagerProvider;

  public DefaultNotificationCreator_Factory(Provider<Context> contextProvider,
      Provider<DispatcherProvider> dispatcherProvider,
      Provider<RemoteConfigManager> remoteConfigManagerProvider) {
    this.contextProvider = contextProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.remoteConfigManagerProvider = remoteConfigManagerProvider;
  }

  @Override
  public final DefaultNotificationCreator get() {
    return new DefaultNotificationCreator(contextProvider.get(), dispatcherProvider.get(), remoteConfigManagerProvider.get());
  }
}
