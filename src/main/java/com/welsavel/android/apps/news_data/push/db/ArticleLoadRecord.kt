/*
 * Room row for one article load; composite key allows repeats on different dates.
 */
package com.welsavel.android.apps.news_data.push.db

import androidx.room.Entity

@Entity(primaryKeys = ["articleId", "date"])
data class ArticleLoadRecord(
    val articleId: String,
    val date: Long,
    val categoryId: String = "local"
)
