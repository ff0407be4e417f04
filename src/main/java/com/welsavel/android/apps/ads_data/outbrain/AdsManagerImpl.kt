/*
 * Fires ad tracking URLs as GET requests on the IO dispatcher and remembers the ones that fail, so
 * the next call retries them. Each call sends the new URLs and the remembered failures in
 * parallel, then replaces the remembered list with whatever failed this round. The list lives in
 * this instance and carries over between calls.
 */
package com.welsavel.android.apps.ads_data.outbrain

import com.welsavel.android.apps.ads_data.network.AdsApi
import com.welsavel.android.apps.ads_domain.AdsManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withContext
import timber.log.Timber

class AdsManagerImpl(
    private val api: AdsApi,
    private val ioDispatcher: CoroutineDispatcher,
) : AdsManager {
    //  Keeping the URLs that failed
    //  to send for another attempt
    private val failedArticlesCache = ArrayList<String>()

    /**
     * Null or empty input returns at once, so remembered failures are retried only when at least
     * one new URL arrives.
     */
    override suspend fun triggerAdUrls(urls: List<String>?) {
        if (urls.isNullOrEmpty()) {
            return
        }

        withContext(ioDispatcher) {
            // supervisorScope stops one failed request from cancelling its siblings; each request
            // reports its own failure.
            supervisorScope {
                try {
                    // Example: urls [a, b] with cache [c] start three requests; if only c fails
                    // again, the cache ends as [c]. A URL in both lists is requested twice.
                    val resultDeferred = (urls + failedArticlesCache).map { adUrl ->
                        async {
                            try {
                                api.adArticleClick(adUrl)
                                // Success yields null and failure yields the URL, so filterNotNull
                                // below keeps only the failed URLs.
                                null
                            } catch (e: Exception) {
                                FirebaseCrashlytics.getInstance().recordException(e)
                                Timber.e(e)
                                adUrl
                            }
                        }
                    }

                    resultDeferred.forEach { it.start() }
                    val failedUrls = resultDeferred.awaitAll().filterNotNull()
                    // The cache keeps only the requests, old and new, that failed this time.
                    failedArticlesCache.clear()
                    failedArticlesCache.addAll(failedUrls)
                } catch (e: Exception) {
                    // Reached only if something throws outside the per-request catch; the new URLs
                    // are then added on top of the existing cache instead of replacing it.
                    failedArticlesCache.addAll(urls)
                    FirebaseCrashlytics.getInstance().recordException(e)
                    Timber.e(e)
                }
            }
        }
    }
}
