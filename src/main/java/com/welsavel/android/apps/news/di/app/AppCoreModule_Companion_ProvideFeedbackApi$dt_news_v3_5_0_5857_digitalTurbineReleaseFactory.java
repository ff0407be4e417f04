package com.welsavel.android.apps.news.di.app;

import com.welsavel.android.apps.feedback.data.network.FeedbackApi;
import com.iab.omid.library.amazon.a.a;

import dagger.internal.Factory;

import java.util.Objects;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Converter;

public final class AppCoreModule_Companion_ProvideFeedbackApi$dt_news_v3_5_0_5857_digitalTurbineReleaseFactory implements Factory<FeedbackApi> {
  public final Provider<OkHttpClient> clientProvider;

  public final Provider<Converter.Factory> converterFactoryProvider;

  public AppCoreModule_Companion_ProvideFeedbackApi$dt_news_v3_5_0_5857_digitalTurbineReleaseFactory(Provider<OkHttpClient> clientProvider,
      Provider<Converter.Factory> converterFactoryProvider) {
    this.clientProvider = clientProvider;
    this.converterFactoryProvider = converterFactoryProvider;
  }

  @Override
  public FeedbackApi get() {
    // The result is cast to FeedbackApi. A value of another type throws ClassCastException here.
    // The news.backend.url system property points the app at another server (a run here).
    FeedbackApi api = (FeedbackApi) a.provideRetrofit(clientProvider.get(), FeedbackApi.class,
        converterFactoryProvider.get(), System.getProperty("news.backend.url", "https://feedback-api.example/"));
    // Null is rejected at graph resolution, so it never reaches code making feedback calls.
    return Objects.requireNonNull(api, "Cannot return null from a non-@Nullable @Provides method");
  }
}
