/*
 * Dagger factory that builds a ShowZipSettingsStorageImpl around the provided SharedPreferences,
 * creating a new one on each get().
 */
package com.welsavel.android.apps.news_data.di

import android.content.SharedPreferences

import com.welsavel.android.apps.news_data.ShowZipSettingsStorage
import com.welsavel.android.apps.news_data.ShowZipSettingsStorageImpl

import dagger.internal.Factory

import javax.inject.Provider

class NewsDataModule_ProvideNewsDataStorageFactory(
    private val preferencesProvider: Provider<SharedPreferences>
) : Factory<ShowZipSettingsStorage> {
    override fun get(): ShowZipSettingsStorage {
        return ShowZipSettingsStorageImpl(preferencesProvider.get())
    }
}
