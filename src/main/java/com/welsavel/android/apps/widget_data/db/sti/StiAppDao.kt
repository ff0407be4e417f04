package com.welsavel.android.apps.widget_data.db.sti

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.welsavel.android.apps.widget_data.db.entity.StiApp
import com.welsavel.android.apps.widget_domain.entity.LocalWidgetApp

@Dao
interface StiAppDao {

    /**
     * Returns rows in no guaranteed order, because there is no ORDER BY.
     */
    @Query("SELECT * FROM apps WHERE type = 'sti'")
    suspend fun select(): List<LocalWidgetApp>

    /**
     * Picks the 'sti' row with the highest position. When positions tie, which row is returned is
     * unspecified.
     */
    @Query("SELECT * FROM apps WHERE type = 'sti' ORDER BY position DESC LIMIT 1")
    suspend fun selectLastApp(): LocalWidgetApp?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(apps: List<StiApp>)

    /**
     * Removes only 'sti' rows.
     */
    @Query("DELETE FROM apps where type = 'sti'")
    suspend fun delete()
}
