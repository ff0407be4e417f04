/*
 * Loads sponsored articles for a category on the IO dispatcher, serving them from a per-category
 * cache unless a forced fetch clears it first, and otherwise calling the ads API when the network
 * is connected. API articles lacking an id, url, title or viewed-tracking URLs are dropped, and
 * the rest are mapped to domain articles, cached and returned. Failures come back as Left values
 * rather than thrown exceptions. Single-article lookups read only the cache, so they find
 * something only after a load has stored that category.
 */
package com.welsavel.android.apps.ads_data

import com.welsavel.android.apps.ads_data.network.AdsApi
import com.welsavel.android.apps.ads_data.outbrain.SponsoredCache
import com.welsavel.android.apps.ads_domain.AdsRepository
import com.welsavel.android.apps.ads_domain.SponsoredNewsRequest
import com.welsavel.android.apps.ads_domain.entity.OutbrainAdArticle
import com.welsavel.android.apps.common_domain.domain.Either
import com.welsavel.android.apps.common_domain.domain.Failure
import com.welsavel.android.apps.common_domain.domain.FocalRegionModel
import com.welsavel.android.apps.common_domain.settings.AppLocaleSettings
import com.welsavel.android.apps.commonnetwork.NetworkConnectivityListener
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import timber.log.Timber

internal class AdsRepositoryImpl(
    private val api: AdsApi,
    private val localeSettings: AppLocaleSettings,
    private val adsIdProvider: DeviceAdIdProvider,
    private val sponsoredCache: SponsoredCache,
    private val ioDispatcher: CoroutineDispatcher,
    private val networkConnectivityListener: NetworkConnectivityListener
) : AdsRepository {

    override suspend fun loadSponsoredArticles(
        request: SponsoredNewsRequest
    ): Either<Failure, List<OutbrainAdArticle>> = withContext(ioDispatcher) {
        val deviceId = adsIdProvider.getAID()
        val locale = localeSettings.getLocale()
        // Destructuring takes the category id first and the force flag second, following the
        // request's component order.
        val (categoryId, forceFetched) = request
        if (forceFetched) {
            Timber.d("Clear sponsored cache for $categoryId")
            sponsoredCache.clearCache(categoryId)
        }

        // If the cache reports data but returns null, the result is NoData and the network is not
        // tried.
        if (forceFetched.not() && sponsoredCache.hasData(categoryId)) {
            Timber.d("Load sponsored articles from cache for $categoryId category")
            val cachedArticles = sponsoredCache.getSponsoredArticles(categoryId)
            return@withContext if (cachedArticles != null) {
                Either.Right(cachedArticles)
            } else {
                Either.Left(Failure.NoData)
            }
        }

        // Connectivity is checked only once the cache has been skipped, so cached results still
        // come back while offline.
        if (networkConnectivityListener.isNetworkConnected().not()) {
            return@withContext Either.Left(Failure.NetworkConnection)
        }

        try {
            val responce = api.loadAdsData(locale, categoryId, deviceId)
            if (responce.isSuccessful) {
                responce.body()?.let {
                    // Each kept article's id gets the category appended, so id 42 in category
                    // sports becomes 42_sports. A missing index becomes 0, and a missing focal
                    // region becomes all zeros.
                    val result = it.articles.filter { article ->
                        article.id != null && article.url != null && !article.onViewedUrl.isNullOrEmpty() && article.title != null
                    }.map { adArticle ->
                        OutbrainAdArticle(
                            url = adArticle.url ?: "",
                            title = adArticle.title ?: "",
                            providerName = adArticle.provider?.name,
                            onViewedUrl = adArticle.onViewedUrl ?: listOf(),
                            imageUrl = adArticle.image?.url,
                            id = "${adArticle.id}_$categoryId",
                            contentProvider = adArticle.contentProvider.orEmpty(),
                            categoryId = categoryId,
                            index = adArticle.index ?: 0,
                            model = adArticle.image?.focalRegion?.let { model ->
                                FocalRegionModel(
                                    x1 = model.x1 ?: 0,
                                    x2 = model.x2 ?: 0,
                                    y1 = model.y1 ?: 0,
                                    y2 = model.y2 ?: 0,
                                )
                            } ?: FocalRegionModel(0, 0, 0, 0)
                        )
                    }
                    // The list is saved even when filtering leaves it empty, and that empty list
                    // is returned as Right.
                    sponsoredCache.save(categoryId, result)
                    return@withContext Either.Right(result)
                } ?: run {
                    // A successful response with no body counts as a server error.
                    return@withContext Either.Left(Failure.ServerError)
                }
            }
        } catch (ex: Exception) {
            // Any exception, including parsing errors, is reported as a connection failure.
            Timber.d("Exception loadOutbrainArticles(): ${ex.message}")
            return@withContext Either.Left(Failure.NetworkConnection)
        }
        // Reached only when the response was not successful.
        return@withContext Either.Left(Failure.ServerError)
    }

    /**
     * Reads only the cache and never calls the network.
     */
    override fun getSponsoredArticle(categoryId: String, articleId: String): OutbrainAdArticle? {
        return sponsoredCache.getArticle(categoryId, articleId)
    }
}
