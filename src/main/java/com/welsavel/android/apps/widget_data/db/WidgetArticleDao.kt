/*
 * Room DAO for the articles table. Both reads return every row, inserts replace rows that share an
 * id, and delete empties the table.
 */
package com.welsavel.android.apps.widget_data.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.welsavel.android.apps.widget_data.db.entity.ArticleEntity
import com.welsavel.android.apps.widget_domain.entity.LocalWidgetArticle

@Dao
interface WidgetArticleDao {

    /**
     * This is not suspend, so it blocks the calling thread until the query returns.
     */
    @Query("SELECT * FROM articles")
    fun selectSync(): List<LocalWidgetArticle>

    @Query("SELECT * FROM articles")
    suspend fun selectAsync(): List<LocalWidgetArticle>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(articles: List<ArticleEntity>)

    @Query("DELETE FROM articles")
    suspend fun delete()
}
