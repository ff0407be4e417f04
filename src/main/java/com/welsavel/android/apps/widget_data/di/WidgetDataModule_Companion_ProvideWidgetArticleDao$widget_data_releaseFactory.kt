/*
 * Dagger factory that returns the article DAO of whatever WidgetDatabase its provider gives.
 */
package com.welsavel.android.apps.widget_data.di

import com.welsavel.android.apps.widget_data.db.WidgetArticleDao
import com.welsavel.android.apps.widget_data.db.WidgetDatabase
import dagger.internal.Factory
import java.util.Objects
import javax.inject.Provider

class `WidgetDataModule_Companion_ProvideWidgetArticleDao$widget_data_releaseFactory`(
    val dbProvider: Provider<WidgetDatabase>
) : Factory<WidgetArticleDao> {

    override fun get(): WidgetArticleDao {
        val dao = dbProvider.get().widgetArticleDao()
        // If widgetArticleDao() returns null, this throws NullPointerException instead of
        // returning null.
        return Objects.requireNonNull<WidgetArticleDao>(dao, "Cannot return null from a non-@Nullable @Provides method")
    }
}
