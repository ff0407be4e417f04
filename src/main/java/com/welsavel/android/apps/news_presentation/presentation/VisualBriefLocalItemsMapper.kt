/*
 * Maps the local-news variant of the visual brief in the same way as the general mapper, except
 * that every article row is tagged with the city and admin area of a WeatherData bundle that must
 * be last in the source. Articles become V_BRIEF_WITH_LOCATION cards and sponsored blocks become
 * sponsored rows typed by remote config. The weather bundle itself produces no row.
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
import com.welsavel.android.apps.weather_domain.entity.WeatherData

internal class VisualBriefLocalItemsMapper(
    private val chromeCustomTabsHandler: ChromeCustomTabsHandler,
    private val attributionTextProvider: AttributionTextProvider,
    private val remoteConfigManager: RemoteConfigManager,
) : Mapper<List<FeedItemTypeBundle>, List<FeedItem>> {

    override fun map(source: List<FeedItemTypeBundle>): List<FeedItem> {
        val feedItems = mutableListOf<FeedItem>()

        // Precondition: source is non-empty and its last element is a WeatherData. An empty list
        // throws NoSuchElementException, and any other last element throws ClassCastException.
        // With no weather location, both city and admin area are null.
        val weatherData = source.last() as WeatherData
        val city = weatherData.weatherLocation?.city
        val adminArea = weatherData.weatherLocation?.adminAreaId

        // The WeatherData element is visited too but matches no branch, so it contributes only its
        // location.
        source.forEach { item ->
            when (item) {
                is Article -> {
                    // A missing city or region becomes an empty string, so every card here gets
                    // non-null location fields, unlike the general mapper, which leaves them null.
                    feedItems += FeedItem(
                        type = FeedItemType.V_BRIEF_WITH_LOCATION,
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
                            city = city.orEmpty(),
                            region = adminArea.orEmpty(),
                            focalRegion = item.focalRegionModel,
                        ),
                    )
                }

                is SponsoredBlock -> {
                    // Same rule as the general mapper: the label uses the first item's content
                    // provider, so an empty items list throws.
                    val attributionText = attributionTextProvider.getAttributionText(item.items.first().contentProvider.orEmpty())
                    // The row type follows the remote config flag read on each call, and the
                    // attribution pair's first part is the format pattern with the second part as
                    // its argument.
                    feedItems += FeedItem(
                        type = if (remoteConfigManager.isMultiSponsoredBlocks()) FeedItemType.MULTI_SPONSORED_CONTENT else FeedItemType.SPONSORED_CONTENT,
                        data = SponsoredItem(
                            attributionText = String.format(attributionText.first.orEmpty(), attributionText.second),
                            articles = item.items.map {
                                // Null title, image, URL, content provider and view-tracking URLs
                                // become empty strings, while providerName is kept as is.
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

        // The result length equals the number of Article and SponsoredBlock bundles; for example,
        // [Article, SponsoredBlock, WeatherData] gives two rows.
        return feedItems
    }
}
