/*
 * Looks up one sponsored article through the repository and, only when it is found, triggers its
 * viewed URLs through the ads manager before returning it.
 */
package com.welsavel.android.apps.ads_domain

import com.welsavel.android.apps.ads_domain.entity.OutbrainAdArticle

class GetAdsStoryInteractor constructor(
    private val adsRepository: AdsRepository,
    private val adsManager: AdsManager
) : GetAdsStoryUseCase {

    override suspend fun execute(categoryId: String, articleId: String): OutbrainAdArticle? {
        return adsRepository.getSponsoredArticle(categoryId, articleId)?.also {
            adsManager.triggerAdUrls(it.onViewedUrl)
        }
    }

}
