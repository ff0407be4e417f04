package com.welsavel.android.apps.widget_data.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.welsavel.android.apps.widget_data.db.entity.StiApp
import com.welsavel.android.apps.widget_domain.entity.LocalWidgetApp

@Dao
interface WidgetAppDao {

    /**
     * This table also holds the 'sti' rows from StiAppDao, so every query here filters on type
     * 'ddi'.
     */
    @Query("SELECT * FROM apps WHERE type = 'ddi'")
    suspend fun select(): List<LocalWidgetApp>

    /**
     * REPLACE overwrites rows with the same primary key. An id of 0 makes Room generate a new id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(apps: List<StiApp>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(app: StiApp)

    /**
     * Only 'ddi' rows are removed, and 'sti' rows stay.
     */
    @Query("DELETE FROM apps where type = 'ddi'")
    suspend fun delete()

    /**
     * Matches the row by primary key id only.
     */
    @Delete
    suspend fun deleteApp(app: StiApp)
}
