package com.welsavel.android.apps.ads_domain.entity

import com.welsavel.android.apps.common_domain.domain.FocalRegionModel

// The focal region model is accepted but not stored.
class OutbrainAdArticle(
    val url: String?,
    val title: String?,
    val providerName: String?,
    val onViewedUrl: List<String>?,
    val imageUrl: String?,
    val id: String,
    val contentProvider: String?,
    val categoryId: String,
    val index: Int,
    model: FocalRegionModel?
)
