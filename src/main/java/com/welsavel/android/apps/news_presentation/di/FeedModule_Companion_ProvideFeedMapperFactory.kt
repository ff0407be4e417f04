/*
 * Builds a VisualBriefItemsMapper from five injected providers plus a fixed icon resolver
 * provider. Each get() call reads every provider once, in constructor-argument order, and passes
 * the values straight into a new mapper. The daily and hourly mappers turn weather domain lists
 * into presentation items, and the visual brief mapper receives them already built. The result is
 * typed only as Any, so a caller that needs the mapper type must cast it.
 */
package com.welsavel.android.apps.news_presentation.di

import com.welsavel.android.apps.common_domain.AttributionTextProvider
import com.welsavel.android.apps.common_domain.Mapper
import com.welsavel.android.apps.common_domain.RemoteConfigManager
import com.welsavel.android.apps.news_presentation.presentation.VisualBriefItemsMapper
import com.welsavel.android.apps.news_presentation.presentation.cct.ChromeCustomTabsHandler
import com.welsavel.android.apps.weather_domain.entity.DayItem
import com.welsavel.android.apps.weather_domain.entity.HourlyItem
import com.welsavel.android.apps.weather_presentation.presentation.WeatherIconResolver
import com.welsavel.android.apps.weather_presentation.presentation.WeatherIconResolverImpl_Factory
import com.welsavel.android.apps.weather_presentation.presentation.daily.DailyForecastItem
import com.welsavel.android.apps.weather_presentation.presentation.hourly.HourlyForecastItem

import dagger.internal.Factory

import javax.inject.Provider

class FeedModule_Companion_ProvideFeedMapperFactory(
    @JvmField val chromeCustomTabsHandlerProvider: Provider<ChromeCustomTabsHandler>,
    @JvmField val attributionTextProvider: Provider<AttributionTextProvider>,
    @JvmField val dailyMapperProvider: Provider<Mapper<List<DayItem>, List<DailyForecastItem>>>,
    @JvmField val hourlyMapperProvider: Provider<Mapper<List<HourlyItem>, List<HourlyForecastItem>>>,
    @JvmField val remoteConfigManagerProvider: Provider<RemoteConfigManager>
) : Factory<Any> {

    // The icon resolver is always the shared default implementation.
    @Suppress("UNCHECKED_CAST")
    @JvmField
    val iconResolverProvider: Provider<WeatherIconResolver> =
        WeatherIconResolverImpl_Factory.InstanceHolder.INSTANCE as Provider<WeatherIconResolver>

    /**
     * Providers are read here rather than at construction, so every call reads each one again and
     * returns a new mapper. An exception from any provider propagates unchanged, and no mapper is
     * built.
     */
    override fun get(): Any {
        return VisualBriefItemsMapper(
            chromeCustomTabsHandlerProvider.get(),
            attributionTextProvider.get(),
            dailyMapperProvider.get(),
            hourlyMapperProvider.get(),
            iconResolverProvider.get(),
            remoteConfigManagerProvider.get()
        )
    }
}
