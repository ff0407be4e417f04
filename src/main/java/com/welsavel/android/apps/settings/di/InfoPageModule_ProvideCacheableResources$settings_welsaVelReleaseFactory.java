/*
 * Builds a CacheableResources from four providers. The application's cache directory becomes where
 * downloaded pages are stored, and the IO dispatcher from DispatcherProvider runs the downloads.
 */
package com.welsavel.android.apps.settings.di;

import android.app.Application;

import com.welsavel.android.apps.common_domain.DispatcherProvider;
import com.welsavel.android.apps.commonnetwork.NetworkConnectivityListener;
import com.welsavel.android.apps.settings.data.CacheableResources;
import com.welsavel.android.apps.settings.data.infopage.InfoPageApi;

import dagger.internal.Factory;

import java.io.File;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class InfoPageModule_ProvideCacheableResources$settings_welsaVelReleaseFactory implements Factory {
  private final Provider<Application> applicationProvider;

  private final Provider<InfoPageApi> apiProvider;

  private final Provider<NetworkConnectivityListener> networkListenerProvider;

  private final Provider<DispatcherProvider> dispatcherProvider;

  public InfoPageModule_ProvideCacheableResources$settings_welsaVelReleaseFactory(
      Provider<Application> applicationProvider, Provider<InfoPageApi> apiProvider,
      Provider<NetworkConnectivityListener> networkListenerProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    this.applicationProvider = applicationProvider;
    this.apiProvider = apiProvider;
    this.networkListenerProvider = networkListenerProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public Object get() {
    // Each get() call reads every provider again and returns a new CacheableResources; whether its
    // dependencies are shared between instances depends on how those providers are scoped.
    Application application = applicationProvider.get();
    InfoPageApi api = apiProvider.get();
    NetworkConnectivityListener networkListener = networkListenerProvider.get();
    DispatcherProvider provider = dispatcherProvider.get();
    // Android may clear this app-private directory when storage runs low, and CacheableResources
    // falls back to bundled assets when a cached file is missing.
    File cacheDir = application.getCacheDir();
    // CacheableResources switches to this dispatcher around the download and the file write.
    CoroutineDispatcher ioDispatcher = provider.io();
    return new CacheableResources(cacheDir, api, networkListener, ioDispatcher);
  }
}
