/*
 * Turns a mixed list of feed bundles into FeedItem rows for the visual brief, keeping the source
 * order. Articles become V_BRIEF article cards. A weather bundle becomes a single WEATHER_BLOCK
 * built from current conditions, the first forecast day, and the daily and hourly lists passed
 * through the injected mappers. A sponsored block becomes one sponsored row whose type is chosen
 * by remote config, with its label from the attribution provider, while the custom-tabs handler
 * sets the open-in-custom-tabs flag for each article. Bundles of any other type add nothing.
 */
package com.welsavel.android.apps.news_presentation.presentation

import com.welsavel.android.apps.common_domain.AttributionTextProvider
import com.welsavel.android.apps.common_domain.Mapper
import com.welsavel.android.apps.common_domain.RemoteConfigManager
import com.welsavel.android.apps.news_domain.entity.Article
import com.welsavel.android.apps.news_domain.entity.FeedItem
import com.welsavel.android.apps.news_domain.entity.SponsoredBlock
import com.welsavel.android.apps.news_presentation.presentation.cct.ChromeCustomTabsHandler
import com.welsavel.android.apps.news_presentation.presentation.entity.ArticleItem
import com.welsavel.android.apps.news_presentation.presentation.entity.SponsoredArticleItem
import com.welsavel.android.apps.news_presentation.presentation.entity.SponsoredItem
import com.welsavel.android.apps.news_presentation.presentation.feed_manager.FeedItemType
import com.welsavel.android.apps.weather_domain.entity.DayItem
import com.welsavel.android.apps.weather_domain.entity.HourlyItem
import com.welsavel.android.apps.weather_domain.entity.WeatherData
import com.welsavel.android.apps.weather_presentation.presentation.WeatherBlockData
import com.welsavel.android.apps.weather_presentation.presentation.WeatherConditionsState
import com.welsavel.android.apps.weather_presentation.presentation.WeatherIconResolver
import com.welsavel.android.apps.weather_presentation.presentation.daily.DailyForecastItem
import com.welsavel.android.apps.weather_presentation.presentation.getTemperatureOrPlaceholder
import com.welsavel.android.apps.weather_presentation.presentation.hourly.HourlyForecastItem
import com.welsavel.android.apps.weather_presentation.presentation.summary.SummaryViewState
import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Keeps no state beyond its injected collaborators, and each map call builds a fresh result list,
 * so one instance can map any number of lists.
 */
internal class VisualBriefItemsMapper(
    private val chromeCustomTabsHandler: ChromeCustomTabsHandler,
    private val attributionTextProvider: AttributionTextProvider,
    private val dailyMapper: Mapper<List<DayItem>, List<DailyForecastItem>>,
    private val hourlyMapper: Mapper<List<HourlyItem>, List<HourlyForecastItem>>,
    private val iconResolver: WeatherIconResolver,
    private val remoteConfigManager: RemoteConfigManager,
) : Mapper<List<FeedItemTypeBundle>, List<FeedItem>> {

    /**
     * Walks the source once and appends at most one FeedItem per bundle, so the output is never
     * longer than the input. For example, [Article, WeatherData, SponsoredBlock] gives three rows
     * when the daily forecast has a first day, and only two when that list is empty or null.
     */
    override fun map(source: List<FeedItemTypeBundle>): List<FeedItem> {
        val feedItems = mutableListOf<FeedItem>()

        source.forEach { item ->
            when (item) {
                is Article -> {
                    // City and region stay null on this path, so these cards carry no location.
                    // Missing provider, logo, image and description values fall back to empty
                    // strings. The custom-tabs flag is computed here from the article URL and its
                    // content provider.
                    feedItems += FeedItem(
                        type = FeedItemType.V_BRIEF,
                        data = ArticleItem(
                            id = item.id,
                            categoryId = item.categoryId,
                            provider = item.provider?.name.orEmpty(),
                            providerLogoUrl = item.provider?.logoUrl.orEmpty(),
                            providerLogoUrlDark = item.provider?.logoUrlDark.orEmpty(),
                            title = item.title,
                            imageUrl = item.image?.url.orEmpty(),
                            shouldOpenInCustomTabs = chromeCustomTabsHandler.shouldOpenInCct(
                                item.url,
                                item.contentProvider,
                            ),
                            description = item.description.orEmpty(),
                            city = null,
                            region = null,
                            focalRegion = item.focalRegionModel,
                        ),
                    )
                }

                is WeatherData -> {
                    // The block is emitted only when both dailyForecast and conditions are
                    // non-null. A non-null but empty daily list also skips the block.
                    // The first day supplies precipitation chance and air quality.
                    item.dailyForecast?.firstOrNull()?.let { today ->
                        item.conditions?.let { conditions ->
                            val weatherTitle = "${item.weatherLocation?.city}, ${item.weatherLocation?.adminAreaId}"
                            // Current temperature is truncated with toInt, so 21.8 shows as "21"
                            // and -0.5 as "0", while min, max and feels-like go through
                            // getTemperatureOrPlaceholder. In the summary, %.1f rounds to one
                            // decimal (12.34 gives "12.3"), pressure keeps two decimals, and %d%%
                            // appends a percent sign, so humidity 64 becomes "64%". In each value
                            // pair, the first part is the number and the second is printed after
                            // it.
                            val data = WeatherBlockData(
                                conditions = WeatherConditionsState(
                                    location = weatherTitle,
                                    currentTemperature = "${conditions.currentTemperature.first.toInt()}",
                                    temperatureMin = conditions.temperatureSummary.minTemperature.first.getTemperatureOrPlaceholder(),
                                    temperatureMax = conditions.temperatureSummary.maxTemperature.first.getTemperatureOrPlaceholder(),
                                    feelsLike = conditions.feelsLikeTemperature.first.getTemperatureOrPlaceholder(),
                                    iconDrawable = iconResolver.getIconDrawable(conditions.iconCode),
                                    description = conditions.weatherText,
                                    chanceOfRain = "${today.day.precipitationChance}",
                                    humidity = "${conditions.relativeHumidity}",
                                ),
                                dailyForecast = dailyMapper.map(item.dailyForecast ?: emptyList()),
                                hourlyForecast = hourlyMapper.map(item.hourlyForecast ?: emptyList()),
                                summary = SummaryViewState(
                                    wind = String.format("%s %.1f %s", conditions.windDir, conditions.windSpeed.first, conditions.windSpeed.second),
                                    weatherText = conditions.weatherText,
                                    visibility = String.format("%.1f %s", conditions.visibility.first, conditions.visibility.second),
                                    uvIndex = "${conditions.uvIndex}",
                                    relativeHumidity = String.format("%d%%", conditions.relativeHumidity),
                                    feelsLikeTemperature = conditions.feelsLikeTemperature.first.getTemperatureOrPlaceholder(),
                                    pressure = String.format("%.2f %s", conditions.pressure.first, conditions.pressure.second),
                                    precipitation = String.format("%.1f %s", conditions.precipitation.first, conditions.precipitation.second),
                                    airQualityIndex = "${today.airQuality.index}",
                                    airQuality = today.airQuality.description,
                                    rainChance = String.format("%d%%", today.day.precipitationChance),
                                ),
                                // Falls back to satellite images when the radar list is empty
                                radarForecast = item.radarData
                                    ?.let { data ->
                                        data.radar?.ifEmpty {
                                            // Reached only when the radar list is present but
                                            // empty. A null radar list skips this satellite
                                            // fallback and ends as an empty list through the elvis
                                            // below, and a missing radarData does the same.
                                            data.satellite
                                                .ifEmpty {
                                                    // Both lists being empty is reported to Crashlytics
                                                    // as a non-fatal exception, and the block is still
                                                    // emitted with an empty radar forecast.
                                                    FirebaseCrashlytics.getInstance().recordException(Exception("Radar and satellite were empty"))
                                                    emptyList()
                                                }
                                        }
                                    } ?: emptyList(),
                                // VisualBriefWeatherFragment sets the offset once its blur view is
                                // measured.
                                offset = 0,
                            )
                            // Appended only when both lets above ran, so each weather bundle
                            // yields zero or one block.
                            feedItems += FeedItem(
                                type = FeedItemType.WEATHER_BLOCK,
                                data = data,
                            )
                        }
                    }
                }

                is SponsoredBlock -> {
                    // The label comes from the first sponsored article's content provider, so
                    // items must hold at least one entry; first() throws NoSuchElementException on
                    // an empty list.
                    val attributionText = attributionTextProvider.getAttributionText(item.items.first().contentProvider.orEmpty())
                    // The remote config flag is read for every block on every call, so a changed
                    // value takes effect on the next mapping. The attribution pair's first part is
                    // used as the format pattern and its second part as the argument.
                    feedItems += FeedItem(
                        type = if (remoteConfigManager.isMultiSponsoredBlocks()) FeedItemType.MULTI_SPONSORED_CONTENT else FeedItemType.SPONSORED_CONTENT,
                        data = SponsoredItem(
                            attributionText = String.format(attributionText.first.orEmpty(), attributionText.second),
                            articles = item.items.map {
                                // Missing title, image, URL, content provider and view-tracking
                                // URLs become empty strings, while providerName is passed through
                                // unchanged.
                                SponsoredArticleItem(
                                    id = it.id,
                                    categoryId = it.categoryId,
                                    provider = it.providerName,
                                    title = it.title.orEmpty(),
                                    imageUrl = it.imageUrl.orEmpty(),
                                    shouldOpenInCustomTabs = chromeCustomTabsHandler.shouldOpenInCct(
                                        it.url.orEmpty(),
                                        it.contentProvider.orEmpty(),
                                    ),
                                    onViewedUrls = it.onViewedUrl.orEmpty(),
                                )
                            },
                        ),
                    )
                }
            }
        }

        // Returned as built, in the same order as the source bundles.
        return feedItems
    }
}
