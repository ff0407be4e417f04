/*
 * Immutable article; id, title, url, category, content provider and focal region are required,
 * while headline, image, provider, published date and description may be null.
 */
package com.welsavel.android.apps.news_domain.entity

import com.welsavel.android.apps.common_domain.domain.FocalRegionModel

data class Article(
    val feed: String,
    val headline: String?,
    val id: String,
    val image: Image?,
    val provider: Provider?,
    val publishedDate: String?,
    val title: String,
    val url: String,
    val categoryId: String,
    val contentProvider: String,
    val description: String?,
    val focalRegionModel: FocalRegionModel
)
