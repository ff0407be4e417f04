/*
 * Supplies a Gson instance built with GsonBuilder defaults and makes a new one on each get call.
 * The stateless factory itself is shared through the InstanceHolder singleton.
 */
package com.welsavel.android.apps.commonnetwork.di;

import com.google.gson.GsonBuilder;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CommonNetworkModule_ProvideGsonFactory implements Factory {
  @Override
  public final Object get() {
    return new GsonBuilder().create();
  }

  public static final class InstanceHolder {
    public static final CommonNetworkModule_ProvideGsonFactory INSTANCE = new CommonNetworkModule_ProvideGsonFactory();
  }
}
