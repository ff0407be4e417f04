/*
 * Room migration of the apps table from schema 1 to 2. It copies the rows into a table with the
 * new column layout, then drops the old table and renames the copy into its place.
 */
@file:JvmName("StiWidgetModuleKt")

package com.welsavel.android.apps.widget_data.di

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

val STI_MIGRATION_1_2 = object : Migration(1, 2) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("CREATE TABLE IF NOT EXISTS apps_tmp (`id` INTEGER NOT NULL, `appId` TEXT NOT NULL, `url` TEXT NOT NULL, `name` TEXT NOT NULL, `imageUrl` TEXT NOT NULL, `position` INTEGER NOT NULL, `type` TEXT NOT NULL DEFAULT 'sti', PRIMARY KEY(`id`))")
        // packageName from version 1 becomes appId. position takes the old id, so ordering by
        // position follows the old ids. type falls back to its default, 'sti'.
        database.execSQL("INSERT INTO apps_tmp (id, appId, url, name, imageUrl, position) SELECT id, packageName, url, name, imageUrl, id FROM apps")
        database.execSQL("DROP TABLE apps")
        database.execSQL("ALTER TABLE apps_tmp RENAME TO apps")
    }
}
