package com.welsavel.android.apps.settings.di;

import android.app.Application;

import com.welsavel.android.apps.settings.data.infopage.InfoPageApi;
import com.welsavel.android.apps.widget_presentation.ImageSizeResolverImpl;
import com.iab.omid.library.amazon.a.a;

import dagger.internal.Factory;

import java.util.Objects;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

// Shared by two factories: id 0 provides the InfoPageApi, any other id provides an ImageSizeResolverImpl
public final class InfoPageModule_ProvideApiFactory implements Factory {
  private final int classId;

  private final Provider okHttpClientProvider;

  /**
   * classId picks what get() builds, so the provider's value type must match that id.
   */
  public InfoPageModule_ProvideApiFactory(Provider provider, int classId) {
    this.classId = classId;
    this.okHttpClientProvider = provider;
  }

  @Override
  public Object get() {
    switch (classId) {
      case 0: {
        OkHttpClient client = (OkHttpClient) okHttpClientProvider.get();
        // Every call passes the full page address, so the base URL is only a placeholder
        InfoPageApi api = (InfoPageApi) a.provideRetrofit(client, InfoPageApi.class, null,
            "https://localhost/");
        // Throws NullPointerException with this message if no api instance was produced.
        Objects.requireNonNull(api, "Cannot return null from a non-@Nullable @Provides method");
        return api;
      }
      default: {
        // For any id other than 0, the provider must supply an Application, or this cast throws
        // ClassCastException.
        Application application = (Application) okHttpClientProvider.get();
        return new ImageSizeResolverImpl(application);
      }
    }
  }
}
