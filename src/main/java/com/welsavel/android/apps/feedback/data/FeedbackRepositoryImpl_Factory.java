/*
 * Builds FeedbackRepositoryImpl from device and app details plus a feedback API. The caller
 * supplies only the API provider; the constructor fixes the five string providers to shared
 * AppCoreModule singleton factories. On get, all six providers are resolved and passed by
 * position, so the order must match FeedbackRepositoryImpl's constructor.
 */
package com.welsavel.android.apps.feedback.data;

import com.welsavel.android.apps.feedback.data.network.FeedbackApi;
import com.welsavel.android.apps.news.di.app.AppCoreModule_Companion_ProvideManufacturerFactory;
import com.welsavel.android.apps.news.di.app.AppCoreModule_Companion_ProvideModelFactory;
import com.welsavel.android.apps.news.di.app.AppCoreModule_Companion_ProvideOsVersionNameFactory;
import com.welsavel.android.apps.news.di.app.AppCoreModule_Companion_ProvidePackageNameFactory;
import com.welsavel.android.apps.news.di.app.AppCoreModule_Companion_ProvideVersionNameFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FeedbackRepositoryImpl_Factory implements Factory {
  public final Provider<String> osVersionProvider;

  public final Provider<String> appVersionProvider;

  public final Provider<String> deviceManufacturerProvider;

  public final Provider<String> deviceModelProvider;

  public final Provider<String> packageNameProvider;

  public final Provider<FeedbackApi> apiProvider;

  // The raw Provider is stored as the FeedbackApi provider, so it has to supply a FeedbackApi by
  // the time get runs.
  public FeedbackRepositoryImpl_Factory(Provider apiProvider) {
    this.osVersionProvider = AppCoreModule_Companion_ProvideOsVersionNameFactory.InstanceHolder.INSTANCE;
    this.appVersionProvider = AppCoreModule_Companion_ProvideVersionNameFactory.InstanceHolder.INSTANCE;
    this.deviceManufacturerProvider = AppCoreModule_Companion_ProvideManufacturerFactory.InstanceHolder.INSTANCE;
    this.deviceModelProvider = AppCoreModule_Companion_ProvideModelFactory.InstanceHolder.INSTANCE;
    this.packageNameProvider = AppCoreModule_Companion_ProvidePackageNameFactory.InstanceHolder.INSTANCE;
    this.apiProvider = apiProvider;
  }

  @Override
  public final Object get() {
    // Arguments go in this order: OS version, app version, manufacturer, model, package name, then
    // the API.
    return new FeedbackRepositoryImpl(osVersionProvider.get(), appVersionProvider.get(), deviceManufacturerProvider.get(), deviceModelProvider.get(), packageNameProvider.get(), apiProvider.get());
  }
}
