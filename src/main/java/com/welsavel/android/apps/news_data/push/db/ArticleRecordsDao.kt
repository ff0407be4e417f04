package com.welsavel.android.apps.news_data.push.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

@Dao
interface ArticleRecordsDao {

    /**
     * No conflict strategy is set, so Room's default applies: an insert that breaks a table
     * constraint throws.
     */
    @Insert
    suspend fun saveRecord(record: ArticleLoadRecord)

    /**
     * Ids saved at or after the cutoff, i.e. the recently pushed articles.
     */
    @Query("SELECT articleId FROM ArticleLoadRecord WHERE date >= :date")
    suspend fun getRecordIds(date: Long): List<String>

    /**
     * Deletes what getRecordIds leaves out for the same `date`: records strictly older than it.
     */
    @Query("DELETE FROM ArticleLoadRecord WHERE date < :date")
    suspend fun deleteRecords(date: Long)
}
