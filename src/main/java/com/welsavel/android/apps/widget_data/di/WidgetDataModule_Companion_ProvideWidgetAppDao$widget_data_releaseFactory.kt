/*
 * Dagger factory that takes the WidgetAppDao from the WidgetDatabase provider.
 */
package com.welsavel.android.apps.widget_data.di

import com.welsavel.android.apps.widget_data.db.WidgetAppDao
import com.welsavel.android.apps.widget_data.db.WidgetDatabase
import dagger.internal.Factory
import java.util.Objects
import javax.inject.Provider

class `WidgetDataModule_Companion_ProvideWidgetAppDao$widget_data_releaseFactory`(
    val dbProvider: Provider<WidgetDatabase>
) : Factory<WidgetAppDao> {

    override fun get(): WidgetAppDao {
        val dao = dbProvider.get().widgetAppDao()
        // A null DAO ends in NullPointerException here, not in a null return.
        return Objects.requireNonNull<WidgetAppDao>(dao, "Cannot return null from a non-@Nullable @Provides method")
    }
}
