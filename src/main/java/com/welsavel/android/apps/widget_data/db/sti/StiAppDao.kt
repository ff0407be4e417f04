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
     * Every stored row, 'static' and 'sti' alike: the widget draws and rotates the whole list the
     * server gave, so the stored one must match it. No guaranteed order, because there is no
     * ORDER BY.
     */
    @Query("SELECT * FROM apps")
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
     * Removes every row, so the table holds only the latest server list.
     */
    @Query("DELETE FROM apps")
    suspend fun delete()
}
