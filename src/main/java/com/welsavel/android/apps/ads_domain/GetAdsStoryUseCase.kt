package com.welsavel.android.apps.ads_domain

import com.welsavel.android.apps.ads_domain.entity.OutbrainAdArticle

interface GetAdsStoryUseCase {
    /**
     * Null means no sponsored article with this id in this category.
     */
    suspend fun execute(categoryId: String, articleId: String): OutbrainAdArticle?
}
