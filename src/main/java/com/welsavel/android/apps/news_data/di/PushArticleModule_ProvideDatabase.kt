/*
 * Opens the push articles Room database under the file name "article_records_database" using the
 * Application context. Each get() builds a new database object, and this factory keeps none of
 * them.
 */
package com.welsavel.android.apps.news_data.di

import android.app.Application

import androidx.room.Room

import com.welsavel.android.apps.news_data.push.db.PushArticlesDatabase

import dagger.internal.Factory

import javax.inject.Provider

internal class `PushArticleModule_ProvideDatabase$news_welsaVelReleaseFactory`(
    private val contextProvider: Provider<Application>
) : Factory<PushArticlesDatabase> {
    override fun get(): PushArticlesDatabase {
        return Room.databaseBuilder(
            contextProvider.get(),
            PushArticlesDatabase::class.java,
            "article_records_database"
        ).build()
    }
}
