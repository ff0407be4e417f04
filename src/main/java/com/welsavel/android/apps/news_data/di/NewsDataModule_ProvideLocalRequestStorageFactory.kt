/*
 * Dagger factory that wraps the SharedPreferences from its provider in
 * LocalRequestCoordinatesStorageImpl. It builds a new wrapper on each get() without caching.
 */
package com.welsavel.android.apps.news_data.di

import android.content.SharedPreferences

import com.welsavel.android.apps.news_data.LocalRequestCoordinatesStorage
import com.welsavel.android.apps.news_data.LocalRequestCoordinatesStorageImpl

import dagger.internal.Factory

import javax.inject.Provider

class NewsDataModule_ProvideLocalRequestStorageFactory(
    private val preferencesProvider: Provider<SharedPreferences>
) : Factory<LocalRequestCoordinatesStorage> {
    override fun get(): LocalRequestCoordinatesStorage {
        return LocalRequestCoordinatesStorageImpl(preferencesProvider.get())
    }
}
