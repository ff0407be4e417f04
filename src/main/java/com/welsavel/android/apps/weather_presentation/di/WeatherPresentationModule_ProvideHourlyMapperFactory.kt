/*
 * Supplies the dependency graph with a mapper from hourly domain items to hourly forecast items.
 * The date-time handler provider comes from the caller, while the icon resolver provider is one
 * fixed shared instance. Every get call pulls one value from each provider and builds a new
 * HourlyForecastMapper from them.
 */
package com.welsavel.android.apps.weather_presentation.di

import com.welsavel.android.apps.common_domain.DateTimeHandler
import com.welsavel.android.apps.common_domain.Mapper
import com.welsavel.android.apps.weather_domain.entity.HourlyItem
import com.welsavel.android.apps.weather_presentation.presentation.WeatherIconResolver
import com.welsavel.android.apps.weather_presentation.presentation.WeatherIconResolverImpl_Factory
import com.welsavel.android.apps.weather_presentation.presentation.hourly.HourlyForecastItem
import com.welsavel.android.apps.weather_presentation.presentation.hourly.HourlyForecastMapper

import dagger.internal.Factory

import javax.inject.Provider

public class WeatherPresentationModule_ProvideHourlyMapperFactory(
  handlerProvider: Provider<DateTimeHandler>
) : Factory<Mapper<List<HourlyItem>, List<HourlyForecastItem>>> {
  public val resolverProvider: Provider<WeatherIconResolver>

  public val handlerProvider: Provider<DateTimeHandler>

  init {
    // This is not taken from the constructor, so every instance of this factory shares this one
    // resolver provider.
    this.resolverProvider =
        WeatherIconResolverImpl_Factory.InstanceHolder.INSTANCE as Provider<WeatherIconResolver>
    this.handlerProvider = handlerProvider
  }

  public override fun `get`(): HourlyForecastMapper = HourlyForecastMapper(resolverProvider.get(),
      handlerProvider.get())
}
