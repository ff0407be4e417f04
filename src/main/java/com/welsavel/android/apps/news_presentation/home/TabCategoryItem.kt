package com.welsavel.android.apps.news_presentation.home

/**
 * Equality and hashCode cover all three fields; CategoriesAdapter uses hashCode as the page id.
 */
internal data class TabCategoryItem(
    val id: String,
    val name: String,
    val pushArticleId: String? = null
)
