/*
 * Converts one fetched feed page into domain articles. Each network article kept by filterModels
 * becomes an Article stamped with the requested category and the feed-level content provider, with
 * missing text fields defaulted to empty.
 */
package com.welsavel.android.apps.news_data.feed

import com.welsavel.android.apps.common_domain.domain.FocalRegionModel
import com.welsavel.android.apps.commonnetwork.entitiy.filterModels
import com.welsavel.android.apps.news_data.network.FeedResponse
import com.welsavel.android.apps.news_domain.entity.Article
import com.welsavel.android.apps.news_domain.entity.Image
import com.welsavel.android.apps.news_domain.entity.Provider

class NewsResponseMapperImpl : NewsResponseMapper {
    override fun map(source: Pair<String, FeedResponse>): List<Article> {
        // The pair's first value is the category id that every produced article carries. The
        // second is the raw feed.
        val (category, feedResponse) = source
        val contentProvider = feedResponse.contentProvider
        // Fields of each article map one-to-one. A missing image or provider stays null rather
        // than becoming an empty object.
        return feedResponse.articles.filterModels().map { article ->
            Article(
                feed = article.dataProvider.orEmpty(),
                headline = article.headline,
                id = article.id.orEmpty(),
                image = article.image?.let { Image(it.title, it.url) },
                provider = article.provider?.let { Provider(it.logoUrl, it.logoUrlDark, it.name) },
                publishedDate = article.publishedDate,
                title = article.title.orEmpty(),
                url = article.url ?: "",
                categoryId = category,
                contentProvider = contentProvider,
                description = article.description,
                focalRegionModel = article.image?.focalRegion?.let {
                    // Coordinates are passed positionally as x1, x2, y1, y2, and each missing one
                    // becomes 0. A missing image or region yields all zeros. For example, x1=10
                    // and y1=5 with the rest null gives (10, 0, 5, 0).
                    FocalRegionModel(
                        it.x1 ?: 0,
                        it.x2 ?: 0,
                        it.y1 ?: 0,
                        it.y2 ?: 0
                    )
                } ?: FocalRegionModel(0,0,0,0)
            )
        }
    }
}
