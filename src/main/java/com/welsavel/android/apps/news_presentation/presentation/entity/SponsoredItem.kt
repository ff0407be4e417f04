/*
 * Groups a list of sponsored articles with a single attribution text.
 */
package com.welsavel.android.apps.news_presentation.presentation.entity

data class SponsoredItem(
    val attributionText: String,
    val articles: List<SponsoredArticleItem>
)
