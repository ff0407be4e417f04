/*
 * Keeps only articles with non-null id, url and title, in order.
 */
package com.welsavel.android.apps.commonnetwork.entitiy

fun List<ArticleApiModel>.filterModels(): List<ArticleApiModel> {
    return filter { it.id != null && it.url != null && it.title != null }
}
