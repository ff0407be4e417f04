/*
 * Stores the providers used to build a HeaderViewCreatorImpl. Callers pass four of them, while the
 * icon resolver is fixed to a shared holder provider instead of being a constructor parameter.
 */
package com.welsavel.android.apps.widget_presentation;

import android.content.Context;

import com.welsavel.android.apps.location_data.data.LocationStorage;
import com.welsavel.android.apps.weather_domain.WeatherDataStorage;
import com.welsavel.android.apps.weather_presentation.presentation.WeatherIconResolver;
import com.welsavel.android.apps.weather_presentation.presentation.WeatherIconResolverImpl_Factory;

import javax.inject.Provider;

public final class HeaderViewCreatorImpl_Factory {
  public final Provider<Context> contextProvider;

  public final Provider<WeatherIconResolver> iconResolverProvider;

  public final Provider<WeatherDataStorage> storageProvider;

  public final Provider<LocationStorage> locationStorageProvider;

  public final Provider<WidgetIntentCreator> intentCreatorProvider;

  public HeaderViewCreatorImpl_Factory(Provider<Context> contextProvider,
      Provider<WeatherDataStorage> storageProvider,
      Provider<LocationStorage> locationStorageProvider,
      Provider<WidgetIntentCreator> intentCreatorProvider) {
    this.contextProvider = contextProvider;
    // The icon resolver provider comes from WeatherIconResolverImpl_Factory's InstanceHolder. The
    // cast through the raw Provider type is needed because Java does not allow a direct cast
    // between differently parameterized Provider types.
    this.iconResolverProvider = (Provider<WeatherIconResolver>) (Provider) WeatherIconResolverImpl_Factory.InstanceHolder.INSTANCE;
    this.storageProvider = storageProvider;
    this.locationStorageProvider = locationStorageProvider;
    this.intentCreatorProvider = intentCreatorProvider;
  }
}
