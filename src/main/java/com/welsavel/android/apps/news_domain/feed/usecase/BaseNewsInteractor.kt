/*
 * Turns a repository result into a Feed. It fetches sponsored articles for the same category,
 * merges them into the article list at their requested positions, and then lets subclasses prepend
 * their own items. Failures from the repository pass through unchanged. Sponsored-load failures
 * are absorbed, and the feed is built from articles alone.
 */
package com.welsavel.android.apps.news_domain.feed.usecase

import com.welsavel.android.apps.ads_domain.LoadSponsoredArticlesUseCase
import com.welsavel.android.apps.ads_domain.SponsoredNewsRequest
import com.welsavel.android.apps.ads_domain.entity.OutbrainAdArticle
import com.welsavel.android.apps.common_domain.domain.Either
import com.welsavel.android.apps.common_domain.domain.Failure
import com.welsavel.android.apps.news_domain.entity.Article
import com.welsavel.android.apps.news_domain.entity.Feed
import com.welsavel.android.apps.news_domain.entity.SponsoredBlock
import com.welsavel.android.apps.news_domain.feed.NewsRequest

import timber.log.Timber

abstract class BaseNewsInteractor(
    private val sponsoredUseCase: LoadSponsoredArticlesUseCase,
) {

    /**
     * Call this with the raw repository result. Subclasses call it after choosing which repository
     * page to load.
     */
    suspend fun handleResult(request: NewsRequest, data: Either<Failure, List<Article>>): Either<Failure, Feed> {
        return when (data) {
            is Either.Right -> {
                val articles = data.b
                // An empty article list is reported as NoData before any sponsored request is
                // made, because the feed's content provider is read from the first article.
                if (articles.isEmpty()) {
                    Timber.d("Articles list is empty, returning failure")
                    return Either.Left(Failure.NoData)
                }

                // The category value and the forceReload flag are passed through, so sponsored
                // caching follows the news request.
                val sponsoredResponse =
                    sponsoredUseCase.execute(SponsoredNewsRequest(request.categoryId.value, request.forceReload))

                // A Left from the sponsored use case is treated the same as having no sponsored
                // articles, so ads never fail the feed.
                val sponsoredArticles = if (sponsoredResponse is Either.Right) {
                    sponsoredResponse.b
                } else {
                    emptyList<OutbrainAdArticle>()
                }
                val feed = if (sponsoredArticles.isEmpty()) {
                    Feed(articles, articles.first().contentProvider)
                } else {
                    Feed(
                        mergeSponsoredAndNewsArticles(articles, sponsoredArticles), articles.first().contentProvider
                    )
                }
                Timber.d("News and sponsored content merged")

                // Makes a mutable copy, so addFirstItems can insert items before the feed is
                // rebuilt with copy().
                val updatedData = ArrayList(feed.data)
                addFirstItems(updatedData)
                Either.Right(feed.copy(data = updatedData))
            }

            is Either.Left -> {
                Either.Left(data.a)
            }
        }
    }

    /**
     * Hook for subclasses to insert extra items. By default it leaves the list untouched.
     */
    open fun addFirstItems(updatedData: MutableList<Any>) {}

    // Groups sponsored articles by index and inserts each group into the news list at that position.
    private fun mergeSponsoredAndNewsArticles(
        newsData: List<Article>,
        sponsoredArticles: List<OutbrainAdArticle>
    ): List<Any> {
        val finalData = ArrayList<Any>(newsData)
        // Groups keep the order in which each index first appears. Each group's category and
        // provider are taken from its first item.
        val groupedArticles = sponsoredArticles.groupBy { it.index }.map { (index, items) ->
            SponsoredBlock(items[0].categoryId, items, items[0].contentProvider.orEmpty(), index)
        }
        // Blocks are inserted one at a time, so each index counts positions in the list as already
        // changed by earlier blocks. For news [A,B,C] with blocks at 1 then 2, the result is
        // [A,S1,B,C] and then [A,S1,S2,B,C].
        for (article in groupedArticles) {
            // An index at or past the current size appends the block. For example, index 10 on a
            // list of 3 items places the block at position 3.
            if (article.index < finalData.size)
                finalData.add(article.index, article)
            else
                finalData.add(article)
        }
        return finalData
    }
}
