/*
 * Creates a Gson with default GsonBuilder settings and no custom type adapters for the news
 * network layer, building a new instance on each get call.
 */
package com.welsavel.android.apps.news.di.app;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import dagger.internal.Factory;

public final class NewsNetworkModule_ProvideGsonFactory implements Factory<Gson> {
  @Override
  public final Gson get() {
    return new GsonBuilder().create();
  }

  public static final class InstanceHolder {
    public static final NewsNetworkModule_ProvideGsonFactory INSTANCE = new NewsNetworkModule_ProvideGsonFactory();
  }
}
