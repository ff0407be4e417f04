package com.welsavel.android.apps.ads_domain

import com.welsavel.android.apps.ads_domain.entity.OutbrainAdArticle

interface GetAdsStoryUseCase {
    /**
     * Null means no sponsored article for this category and provider.
     */
    suspend fun execute(categoryId: String, contentProvider: String): OutbrainAdArticle?
}
