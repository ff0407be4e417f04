/*
 * Dagger factory that turns a WeatherIconResolver provider into the daily forecast mapper.
 */
package com.welsavel.android.apps.weather_presentation.di

import com.welsavel.android.apps.common_domain.Mapper
import com.welsavel.android.apps.weather_domain.entity.DayItem
import com.welsavel.android.apps.weather_presentation.presentation.WeatherIconResolver
import com.welsavel.android.apps.weather_presentation.presentation.daily.DailyForecastItem
import com.welsavel.android.apps.weather_presentation.presentation.daily.DailyForecastMapper

import dagger.internal.Factory

import javax.inject.Provider

/**
 * Builds a new DailyForecastMapper on every get(). The resolver provider is taken as
 * Provider<out WeatherIconResolver>, so the shared WeatherIconResolverImpl_Factory instance can be
 * passed as it is.
 */
public class WeatherPresentationModule_ProvideDailyMapperFactory(
  public val resolverProvider: Provider<out WeatherIconResolver>
) : Factory<Mapper<List<DayItem>, List<DailyForecastItem>>> {

  /**
   * resolverProvider.get() is called on every get(), so with WeatherIconResolverImpl_Factory each
   * mapper holds its own new resolver.
   */
  public override fun `get`(): Mapper<List<DayItem>, List<DailyForecastItem>> =
      DailyForecastMapper(resolverProvider.get())
}
