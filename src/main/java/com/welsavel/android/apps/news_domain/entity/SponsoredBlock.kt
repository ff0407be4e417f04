/*
 * Immutable grouping of sponsored Outbrain articles that share one feed position, so they can sit
 * in a news list alongside articles as a single item.
 */
package com.welsavel.android.apps.news_domain.entity

import com.welsavel.android.apps.ads_domain.entity.OutbrainAdArticle

/**
 * Both constructors keep blockType private, so callers can set it only through this primary
 * constructor.
 */
data class SponsoredBlock(
    val categoryId: String,
    private val blockType: String,
    val items: List<OutbrainAdArticle>,
    val contentProvider: String,
    val index: Int
) {
    // Sponsored blocks are always of the Outbrain block type.
    constructor(categoryId: String, items: List<OutbrainAdArticle>, contentProvider: String, index: Int) :
        this(categoryId, "outbrain_block", items, contentProvider, index)
}
