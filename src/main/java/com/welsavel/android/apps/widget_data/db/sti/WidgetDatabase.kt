package com.welsavel.android.apps.widget_data.db.sti

import androidx.room.Database
import androidx.room.RoomDatabase
import com.welsavel.android.apps.widget_data.db.entity.StiApp

/**
 * Registers only the apps table. Version 2 has to match STI_MIGRATION_1_2.
 */
@Database(entities = [StiApp::class], version = 2, exportSchema = false)
abstract class WidgetDatabase : RoomDatabase() {

    abstract fun adAppsDao(): StiAppDao
}
