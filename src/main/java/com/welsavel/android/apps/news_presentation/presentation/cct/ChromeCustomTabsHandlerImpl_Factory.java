/*
 * Builds a ChromeCustomTabsHandlerImpl for Dagger from a stored remote config manager provider,
 * which is queried only when get() runs, so each call may receive a freshly provided manager.
 */
package com.welsavel.android.apps.news_presentation.presentation.cct;

import com.welsavel.android.apps.common_domain.RemoteConfigManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChromeCustomTabsHandlerImpl_Factory implements Factory {
  public final Provider<RemoteConfigManager> remoteConfigManagerProvider;

  public ChromeCustomTabsHandlerImpl_Factory(
      Provider<RemoteConfigManager> remoteConfigManagerProvider) {
    this.remoteConfigManagerProvider = remoteConfigManagerProvider;
  }

  @Override
  public final Object get() {
    return new ChromeCustomTabsHandlerImpl(remoteConfigManagerProvider.get());
  }
}
