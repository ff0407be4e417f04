/*
 * Loads a category's sponsored articles as a Failure or a list, and looks up one article by
 * category and article id, giving null when absent.
 */
package com.welsavel.android.apps.ads_domain

import com.welsavel.android.apps.ads_domain.entity.OutbrainAdArticle
import com.welsavel.android.apps.common_domain.domain.Either
import com.welsavel.android.apps.common_domain.domain.Failure

interface AdsRepository {

    suspend fun loadSponsoredArticles(request: SponsoredNewsRequest): Either<Failure, List<OutbrainAdArticle>>

    fun getSponsoredArticle(categoryId: String, articleId: String): OutbrainAdArticle?

}
