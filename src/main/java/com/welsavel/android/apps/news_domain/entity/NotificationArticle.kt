/*
 * Immutable article for a notification; every field is a non-null string except the category,
 * which defaults to a local category id.
 */
package com.welsavel.android.apps.news_domain.entity

import com.welsavel.android.apps.common_domain.domain.CategoryIdd

data class NotificationArticle(
    val id: String,
    val url: String,
    val title: String,
    val provider: String,
    val image: String,
    val abstract: String,
    val publishDate: String,
    val categoryId: CategoryIdd = CategoryIdd("local"),
    val contentProvider: String
) {
    /**
     * Spells out every property in declaration order; a property added to the constructor is left
     * out of the output until it is added here.
     */
    override fun toString(): String {
        return "NotificationArticle(" +
                "id=$id, " +
                "url=$url, " +
                "title=$title, " +
                "provider=$provider, " +
                "image=$image, " +
                "abstract=$abstract, " +
                "publishDate=$publishDate, " +
                "categoryId=$categoryId, " +
                "contentProvider=$contentProvider" +
                ")"
    }
}
