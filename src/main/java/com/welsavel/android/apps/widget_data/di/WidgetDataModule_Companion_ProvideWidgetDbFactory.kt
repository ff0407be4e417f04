/*
 * Dagger factory that opens the widget_database file with all migrations registered, building a
 * new database each time get() is called.
 */
package com.welsavel.android.apps.widget_data.di

import android.app.Application
import androidx.room.Room
import com.welsavel.android.apps.widget_data.db.WidgetDatabase
import dagger.internal.Factory
import javax.inject.Provider

class WidgetDataModule_Companion_ProvideWidgetDbFactory(
    val contextProvider: Provider<Application>
) : Factory<WidgetDatabase> {

    override fun get(): WidgetDatabase {
        val builder = Room.databaseBuilder(contextProvider.get(), WidgetDatabase::class.java, "widget_database")
        // When several migrations start at the same version, Room picks the one that reaches
        // furthest. So to reach 8, version 1 runs 1_5, 5_6, 6_8, and version 6 runs only 6_8.
        builder.addMigrations(
            MIGRATION_1_2, MIGRATION_2_3,
            MIGRATION_3_4, MIGRATION_4_5, MIGRATION_1_5,
            MIGRATION_5_6, MIGRATION_6_7, MIGRATION_6_8,
            MIGRATION_7_8
        )
        return builder.build()
    }

}
