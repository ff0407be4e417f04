/*
 * A Dagger factory for StoryBackButtonStatusSettings: every get asks the SharedPreferences
 * provider again and wraps the result in a new StoryBackButtonStatusSettingsImpl, keeping no
 * instance, so any single-instance scope has to be set up elsewhere.
 */
package com.welsavel.android.apps.news_data

import android.content.SharedPreferences

import com.welsavel.android.apps.news_domain.StoryBackButtonStatusSettings

import dagger.internal.Factory

import javax.inject.Provider

/**
 * Typed by the interface, since the story view model's factory takes a
 * Provider<StoryBackButtonStatusSettings>. Each call wraps whatever preferences the provider yields.
 */
class StoryBackButtonStatusSettingsImpl_Factory(
    private val sharedPreferencesProvider: Provider<SharedPreferences>
) : Factory<StoryBackButtonStatusSettings> {
    override fun get(): StoryBackButtonStatusSettings {
        return StoryBackButtonStatusSettingsImpl(sharedPreferencesProvider.get())
    }
}
