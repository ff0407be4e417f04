/*
 * Suspending contract that loads a category's sponsored articles, yielding either a Failure or the
 * list of articles.
 */
package com.welsavel.android.apps.ads_domain

import com.welsavel.android.apps.ads_domain.entity.OutbrainAdArticle
import com.welsavel.android.apps.common_domain.domain.Either
import com.welsavel.android.apps.common_domain.domain.Failure

interface LoadSponsoredArticlesUseCase {
    suspend fun execute(request: SponsoredNewsRequest): Either<Failure, List<OutbrainAdArticle>>
}
