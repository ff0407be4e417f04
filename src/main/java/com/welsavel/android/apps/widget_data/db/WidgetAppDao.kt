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
     * Every row, 'static' and 'sti' alike: this table in widget_database is this DAO's alone
     * (StiAppDao has its own file), and getDynamicAppsFromDb picks the 'sti' ones.
     */
    @Query("SELECT * FROM apps")
    suspend fun select(): List<LocalWidgetApp>

    /**
     * REPLACE overwrites rows with the same primary key. An id of 0 makes Room generate a new id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(apps: List<StiApp>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(app: StiApp)

    /**
     * Removes every row, whatever its type.
     */
    @Query("DELETE FROM apps")
    suspend fun delete()

    /**
     * Matches the row by primary key id only.
     */
    @Delete
    suspend fun deleteApp(app: StiApp)
}
