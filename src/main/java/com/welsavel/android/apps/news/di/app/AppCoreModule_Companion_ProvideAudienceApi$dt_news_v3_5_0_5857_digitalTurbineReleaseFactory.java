package com.welsavel.android.apps.news.di.app;

import com.welsavel.android.apps.common_android.token.AudienceApi;
import com.iab.omid.library.amazon.a.a;

import dagger.internal.Factory;

import java.util.Objects;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Converter;

public final class AppCoreModule_Companion_ProvideAudienceApi$dt_news_v3_5_0_5857_digitalTurbineReleaseFactory implements Factory<AudienceApi> {
  public final Provider<OkHttpClient> clientProvider;

  public final Provider<Converter.Factory> converterFactoryProvider;

  public AppCoreModule_Companion_ProvideAudienceApi$dt_news_v3_5_0_5857_digitalTurbineReleaseFactory(Provider<OkHttpClient> clientProvider,
      Provider<Converter.Factory> converterFactoryProvider) {
    this.clientProvider = clientProvider;
    this.converterFactoryProvider = converterFactoryProvider;
  }

  @Override
  public AudienceApi get() {
    // The result is cast to AudienceApi, so a value of another type fails here with
    // ClassCastException.
    // The news.backend.url system property points the app at another server (a run here).
    AudienceApi api = (AudienceApi) a.provideRetrofit(clientProvider.get(), AudienceApi.class,
        converterFactoryProvider.get(), System.getProperty("news.backend.url", "https://audience.example/"));
    // A null result fails at graph resolution instead of at the first API call.
    return Objects.requireNonNull(api, "Cannot return null from a non-@Nullable @Provides method");
  }
}
