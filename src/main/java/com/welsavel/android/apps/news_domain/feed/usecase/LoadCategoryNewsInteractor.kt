/*
 * Loads a feed for a single news category. It runs on the default dispatcher, fetches the page for
 * the app's current locale, and hands the result to the shared handleResult, which merges in the
 * sponsored content.
 */
package com.welsavel.android.apps.news_domain.feed.usecase

import com.welsavel.android.apps.ads_domain.LoadSponsoredArticlesUseCase
import com.welsavel.android.apps.common_domain.DispatcherProvider
import com.welsavel.android.apps.common_domain.domain.Either
import com.welsavel.android.apps.common_domain.domain.Failure
import com.welsavel.android.apps.common_domain.settings.AppLocaleSettings
import com.welsavel.android.apps.news_domain.entity.Feed
import com.welsavel.android.apps.news_domain.feed.NewsArticleRepository
import com.welsavel.android.apps.news_domain.feed.NewsRequest

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

import timber.log.Timber

class LoadCategoryNewsInteractor(
    private val newsRepository: NewsArticleRepository,
    private val localeSettings: AppLocaleSettings,
    sponsoredArticlesUseCase: LoadSponsoredArticlesUseCase,
    dispatcherProvider: DispatcherProvider
) : BaseNewsInteractor(sponsoredArticlesUseCase), LoadFeedUseCase {
    /**
     * The dispatcher is resolved once at construction and reused for every execute call.
     */
    private val dispatcher: CoroutineDispatcher = dispatcherProvider.default()

    override suspend fun execute(newsRequest: NewsRequest): Either<Failure, Feed> =
        withContext(dispatcher) {
            Timber.d("Request data - category ${newsRequest.categoryId}")
            // The locale setting is read on each call, so a change takes effect on the next load.
            val categoryData = newsRepository.getPageForCategory(newsRequest, localeSettings.localee)
            handleResult(newsRequest, categoryData)
        }
}
