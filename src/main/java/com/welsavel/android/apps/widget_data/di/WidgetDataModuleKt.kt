/*
 * Room migrations for the widget database, run as raw SQL. SQLite's ALTER TABLE cannot change
 * keys, types or NOT NULL rules, so most steps make a _tmp table in the new shape, copy rows into
 * it, drop the old table and rename the copy. The order matters: the copy must come before the
 * drop, and the rename only works once the old name is free. These values have no effect until
 * they are registered on the database builder.
 */
package com.welsavel.android.apps.widget_data.di

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Makes iconCode the autoincrementing primary key of weather and keeps only two columns, so two
 * rows with the same iconCode would make the INSERT fail.
 */
val MIGRATION_1_2 = object : Migration(1, 2) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.apply {
            execSQL("CREATE TABLE weather_tmp (iconCode INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, currentTemperature TEXT NOT NULL)")
            execSQL("INSERT INTO weather_tmp (iconCode, currentTemperature) SELECT iconCode, currentTemperature FROM weather")
            execSQL("DROP TABLE weather")
            execSQL("ALTER TABLE weather_tmp RENAME TO weather")
        }
    }
}

/**
 * Moves the key to a new id column and makes iconCode and currentTemperature nullable. The INSERT
 * leaves out id, so SQLite numbers the copied rows 1, 2, 3 in the order it reads them.
 */
val MIGRATION_2_3 = object : Migration(2, 3) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.apply {
            execSQL("CREATE TABLE weather_tmp (id INTEGER PRIMARY KEY AUTOINCREMENT, iconCode INTEGER, currentTemperature TEXT)")
            execSQL("INSERT INTO weather_tmp (iconCode, currentTemperature) SELECT iconCode, currentTemperature FROM weather")
            execSQL("DROP TABLE weather")
            execSQL("ALTER TABLE weather_tmp RENAME TO weather")
        }
    }
}

val MIGRATION_3_4 = object : Migration(3, 4) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.apply {
            execSQL("CREATE TABLE weather_tmp (id INTEGER PRIMARY KEY AUTOINCREMENT, iconCode INTEGER, currentTemperature TEXT, maxTemperature TEXT, minTemperature TEXT)")
            // The INSERT does not name maxTemperature or minTemperature, so both are NULL in every
            // copied row.
            execSQL("INSERT INTO weather_tmp (iconCode, currentTemperature) SELECT iconCode, currentTemperature FROM weather")
            execSQL("DROP TABLE weather")
            execSQL("ALTER TABLE weather_tmp RENAME TO weather")

            execSQL("CREATE TABLE articles_tmp (id TEXT NOT NULL PRIMARY KEY, title TEXT NOT NULL, imageUrl TEXT, logoUrl TEXT, publishedDate TEXT, url TEXT NOT NULL, provider TEXT)")
            execSQL("INSERT INTO articles_tmp (id, title, imageUrl, logoUrl, publishedDate, url, provider) SELECT id, title, imageUrl, logoUrl, publishedDate, url, provider FROM articles")
            execSQL("DROP TABLE articles")
            execSQL("ALTER TABLE articles_tmp RENAME TO articles")
        }
    }
}

/**
 * Deletes weather and all its rows. No later migration creates the table again.
 */
val MIGRATION_4_5 = object : Migration(4, 5) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.apply {
            execSQL("DROP TABLE weather")
        }
    }
}

val MIGRATION_1_5 = object : Migration(1, 5) {
    // No-op: takes the database straight from version 1 to 5
    override fun migrate(database: SupportSQLiteDatabase) {

    }
}

val MIGRATION_5_6 = object : Migration(5, 6) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.apply {

            execSQL("CREATE TABLE articles_tmp (id TEXT NOT NULL PRIMARY KEY, title TEXT NOT NULL, imageUrl TEXT, logoUrl TEXT, publishedDate TEXT, url TEXT NOT NULL, provider TEXT, dataProvider TEXT NOT NULL DEFAULT 'msn_news')")
            // The INSERT does not name dataProvider, so every existing article gets the column
            // DEFAULT, which meets its NOT NULL rule.
            execSQL("INSERT INTO articles_tmp (id, title, imageUrl, logoUrl, publishedDate, url, provider) SELECT id, title, imageUrl, logoUrl, publishedDate, url, provider FROM articles")
            execSQL("DROP TABLE articles")
            execSQL("ALTER TABLE articles_tmp RENAME TO articles")
        }
    }
}

val MIGRATION_6_7 = object : Migration(6, 7) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.apply {
            execSQL("CREATE TABLE IF NOT EXISTS apps_tmp (`id` INTEGER NOT NULL, `appId` TEXT NOT NULL, `url` TEXT NOT NULL, `name` TEXT NOT NULL, `imageUrl` TEXT NOT NULL, `position` INTEGER NOT NULL, `type` TEXT NOT NULL DEFAULT 'static', PRIMARY KEY(`id`))")
            // Remaps the columns. The old appId becomes id, packageName becomes appId, the old id
            // becomes position, and type takes its default. For example, id=3, appId=42,
            // packageName=p becomes id=42, appId=p, position=3, type=static.
            execSQL("INSERT INTO apps_tmp (id, appId, url, name, imageUrl, position) SELECT appId, packageName, url, name, imageUrl, id FROM apps")
            execSQL("DROP TABLE apps")
            execSQL("ALTER TABLE apps_tmp RENAME TO apps")
        }
    }
}

val MIGRATION_6_8 = object : Migration(6, 8) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.apply {
            // Creates apps only if it is missing, so the SELECT below always has a table to read.
            // An existing apps table is left as it is.
            execSQL("CREATE TABLE IF NOT EXISTS `apps` (`id` INTEGER NOT NULL, `appId` INTEGER NOT NULL, `url` TEXT NOT NULL, `onViewed` TEXT NOT NULL, `onClicked` TEXT NOT NULL, `name` TEXT NOT NULL, `imageUrl` TEXT NOT NULL, `packageName` TEXT NOT NULL, `category` TEXT, `description` TEXT, `feed` TEXT, PRIMARY KEY(`id`))")
            execSQL("CREATE TABLE IF NOT EXISTS apps_tmp (`id` INTEGER NOT NULL, `appId` TEXT NOT NULL, `url` TEXT NOT NULL, `name` TEXT NOT NULL, `imageUrl` TEXT NOT NULL, `position` INTEGER NOT NULL, `type` TEXT NOT NULL DEFAULT 'static', PRIMARY KEY(`id`))")
            // Unlike MIGRATION_6_7, the old id fills both id and position. For example, id=3 with
            // packageName=p becomes id=3, appId=p, position=3.
            execSQL("INSERT INTO apps_tmp (id, appId, url, name, imageUrl, position) SELECT id, packageName, url, name, imageUrl, id FROM apps")
            execSQL("DROP TABLE apps")
            execSQL("ALTER TABLE apps_tmp RENAME TO apps")

            // dataProvider is NOT NULL with no DEFAULT and is copied as it is, so each article
            // must already hold a value, as MIGRATION_5_6 gives it.
            execSQL("CREATE TABLE articles_tmp (id TEXT NOT NULL PRIMARY KEY, title TEXT NOT NULL, imageUrl TEXT, logoUrl TEXT, publishedDate TEXT, url TEXT NOT NULL, provider TEXT, dataProvider TEXT NOT NULL)")
            execSQL("INSERT INTO articles_tmp (id, title, imageUrl, logoUrl, publishedDate, url, provider, dataProvider) SELECT id, title, imageUrl, logoUrl, publishedDate, url, provider, dataProvider FROM articles")
            execSQL("DROP TABLE articles")
            execSQL("ALTER TABLE articles_tmp RENAME TO articles")
        }
    }
}

val MIGRATION_7_8 = object : Migration(7, 8) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.apply {

            // Rebuilds articles so dataProvider loses its DEFAULT but each row keeps its stored
            // value.
            execSQL("CREATE TABLE articles_tmp (id TEXT NOT NULL PRIMARY KEY, title TEXT NOT NULL, imageUrl TEXT, logoUrl TEXT, publishedDate TEXT, url TEXT NOT NULL, provider TEXT, dataProvider TEXT NOT NULL)")
            execSQL("INSERT INTO articles_tmp (id, title, imageUrl, logoUrl, publishedDate, url, provider, dataProvider) SELECT id, title, imageUrl, logoUrl, publishedDate, url, provider, dataProvider FROM articles")
            execSQL("DROP TABLE articles")
            execSQL("ALTER TABLE articles_tmp RENAME TO articles")
        }
    }
}
