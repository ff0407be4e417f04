/*
 * Creates a Gson for widget network responses that sends every WidgetContentResponse through
 * WidgetContentDeserializer, while all other types use Gson's default reflection-based mapping;
 * each get call builds a new instance.
 */
package com.welsavel.android.apps.news.di.app;

import com.welsavel.android.apps.widget_data.network.WidgetContentDeserializer;
import com.welsavel.android.apps.widget_data.network.entity.WidgetContentResponse;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import dagger.internal.Factory;

public final class WidgetNetworkModule_ProvideGsonFactory implements Factory<Gson> {
  @Override
  public final Gson get() {
    // Widget content responses are parsed by a custom deserializer.
    return new GsonBuilder()
        .registerTypeAdapter(WidgetContentResponse.class, new WidgetContentDeserializer())
        .create();
  }

  /**
   * One shared factory object, which holds no state.
   */
  public static final class InstanceHolder {
    public static final WidgetNetworkModule_ProvideGsonFactory INSTANCE = new WidgetNetworkModule_ProvideGsonFactory();
  }
}
