/*
 * A Room database at schema version 1 with one ArticleLoadRecord table, which is read and written
 * through the DAO that Room generates for articleRecordDao.
 */
package com.welsavel.android.apps.news_data.push.db

import androidx.room.Database
import androidx.room.RoomDatabase

/**
 * Holds the ids of articles already sent as local-news pushes, so the next request can ask the
 * server to leave them out.
 */
@Database(entities = [ArticleLoadRecord::class], version = 1, exportSchema = false)
abstract class PushArticlesDatabase : RoomDatabase() {
    abstract fun articleRecordDao(): ArticleRecordsDao
}
