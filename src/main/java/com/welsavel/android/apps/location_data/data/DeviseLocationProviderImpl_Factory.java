/*
 * Creates DeviseLocationProviderImpl from the Application object supplied by an injected provider.
 */
package com.welsavel.android.apps.location_data.data;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DeviseLocationProviderImpl_Factory implements Factory {
  public final Provider<Application> appContextProvider;

  public DeviseLocationProviderImpl_Factory(Provider<Application> appContextProvider) {
    this.appContextProvider = appContextProvider;
  }

  // The Application is fetched on each get, and every call returns a new provider instance.
  @Override
  public final Object get() {
    return new DeviseLocationProviderImpl(appContextProvider.get());
  }
}
