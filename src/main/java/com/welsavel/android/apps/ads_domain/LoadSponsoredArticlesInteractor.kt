/*
 * Loads sponsored articles for a request on the injected dispatcher, and returns the repository's
 * failure or article list rewrapped in new Either instances.
 */
package com.welsavel.android.apps.ads_domain

import com.welsavel.android.apps.ads_domain.entity.OutbrainAdArticle
import com.welsavel.android.apps.common_domain.domain.Either
import com.welsavel.android.apps.common_domain.domain.Failure
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class LoadSponsoredArticlesInteractor constructor(
    private val adsRepository: AdsRepository,
    private val defaultDispatcher: CoroutineDispatcher
) : LoadSponsoredArticlesUseCase {

    override suspend fun execute(request: SponsoredNewsRequest): Either<Failure, List<OutbrainAdArticle>> {
        // The repository call runs inside withContext, so the work moves to the injected
        // dispatcher and the result comes back to the caller's context.
        return withContext(defaultDispatcher) {
            when (val sponsoredArticles = adsRepository.loadSponsoredArticles(request)) {
                is Either.Left -> Either.Left(sponsoredArticles.a)
                is Either.Right -> Either.Right(sponsoredArticles.b)
            }
        }
    }

}
