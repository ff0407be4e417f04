/*
 * Room database for the widget's stored apps and articles. Room generates the class behind it and
 * both DAO getters, and exportSchema false writes no schema file at build time.
 */
package com.welsavel.android.apps.widget_data.db

import androidx.room.Database
import androidx.room.RoomDatabase
import com.welsavel.android.apps.widget_data.db.entity.ArticleEntity
import com.welsavel.android.apps.widget_data.db.entity.StiApp

/**
 * The widget's own file (widget_database): apps and articles. Version 8 is where the migration
 * chain in WidgetDataModuleKt ends.
 */
@Database(entities = [StiApp::class, ArticleEntity::class], version = 8, exportSchema = false)
abstract class WidgetDatabase : RoomDatabase() {

    abstract fun widgetAppDao(): WidgetAppDao

    abstract fun widgetArticleDao(): WidgetArticleDao
}
