/*
 * One row of the articles table, keyed by id, so a REPLACE insert overwrites an article that has
 * the same id.
 */
package com.welsavel.android.apps.widget_data.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "articles")
data class ArticleEntity(
    @PrimaryKey val id: String,
    val title: String,
    val imageUrl: String?,
    val logoUrl: String?,
    val publishedDate: String?,
    val url: String,
    val provider: String?,
    val dataProvider: String
)
