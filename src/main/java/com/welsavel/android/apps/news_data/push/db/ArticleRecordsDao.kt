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
     * The comparison is strict, so a record whose date equals the cutoff is not returned.
     */
    @Query("SELECT articleId FROM ArticleLoadRecord WHERE date < :date")
    suspend fun getRecordIds(date: Long): List<String>

    /**
     * This uses the same strict cutoff as getRecordIds. Read the ids first with the same `date`,
     * because they cannot be recovered after this runs.
     */
    @Query("DELETE FROM ArticleLoadRecord WHERE date < :date")
    suspend fun deleteRecords(date: Long)
}
