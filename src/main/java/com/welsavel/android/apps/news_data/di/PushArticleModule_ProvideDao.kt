/*
 * Gets the article records DAO from the push articles database given by the database provider. It
 * rejects a null DAO before returning it.
 */
package com.welsavel.android.apps.news_data.di

import com.welsavel.android.apps.news_data.push.db.ArticleRecordsDao
import com.welsavel.android.apps.news_data.push.db.PushArticlesDatabase

import dagger.internal.Factory

import java.util.Objects

import javax.inject.Provider

internal class `PushArticleModule_ProvideDao$news_welsaVelReleaseFactory`(
    private val dbProvider: Provider<PushArticlesDatabase>
) : Factory<ArticleRecordsDao> {
    override fun get(): ArticleRecordsDao {
        val dao = dbProvider.get().articleRecordDao()
        // Throws NullPointerException with this message if the database returns null, instead of
        // passing a null into a non-null type.
        Objects.requireNonNull(dao, "Cannot return null from a non-@Nullable @Provides method")
        return dao
    }
}
