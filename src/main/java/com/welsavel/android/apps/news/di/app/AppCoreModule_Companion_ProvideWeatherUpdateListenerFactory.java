/*
 * Dagger factory that builds a WeatherUpdateListener from the weather repository, the widget
 * weather data handler and a dispatcher obtained from the DispatcherProvider. Each get() asks all
 * three providers again and creates a new listener.
 */
package com.welsavel.android.apps.news.di.app;

import com.welsavel.android.apps.common_domain.DispatcherProvider;
import com.welsavel.android.apps.news.domain.WeatherUpdateListener;
import com.welsavel.android.apps.weather_domain.WeatherRepository;
import com.welsavel.android.apps.widget_presentation.weather.WidgetWeatherDataHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppCoreModule_Companion_ProvideWeatherUpdateListenerFactory implements Factory<WeatherUpdateListener> {
  public final Provider<WeatherRepository> weatherRepositoryProvider;

  public final Provider<WidgetWeatherDataHandler> weatherDataHandlerProvider;

  public final Provider<DispatcherProvider> dispatcherProvider;

  public AppCoreModule_Companion_ProvideWeatherUpdateListenerFactory(
      Provider<WeatherRepository> weatherRepositoryProvider,
      Provider<WidgetWeatherDataHandler> weatherDataHandlerProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    this.weatherRepositoryProvider = weatherRepositoryProvider;
    this.weatherDataHandlerProvider = weatherDataHandlerProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  /**
   * Java evaluates the arguments left to right, so an exception from the repository provider stops
   * the handler and dispatcher providers from being called, and no listener is built.
   */
  @Override
  public WeatherUpdateListener get() {
    // The listener receives the result of default(), evaluated once per get(), rather than the
    // DispatcherProvider itself. Java can't name a method default, so DispatcherProviders calls it.
    return new WeatherUpdateListener(weatherRepositoryProvider.get(), weatherDataHandlerProvider.get(), DispatcherProviders.default_(dispatcherProvider.get()));
  }
}
