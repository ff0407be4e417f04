/*
 * Dagger factory supplying the RemoteConfigManager. Each get() resolves Gson, the refresh interval
 * settings and the app locale settings from their providers, then constructs a new
 * RemoteConfigManagerImpl around them together with the Firebase Remote Config instance from the
 * ktx extension.
 */
package com.welsavel.android.apps.common_android.di

import com.welsavel.android.apps.common_android.RemoteConfigManagerImpl
import com.welsavel.android.apps.common_domain.RemoteConfigManager
import com.welsavel.android.apps.common_domain.settings.AppLocaleSettings
import com.welsavel.android.apps.common_domain.settings.RefreshIntervalSettings
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.gson.Gson

import dagger.internal.Factory

import javax.inject.Provider

class CommonModule_Companion_ProvideRemoteConfigManagerFactory(
  @JvmField val gsonProvider: Provider<Gson>,
  @JvmField val settingsProvider: Provider<RefreshIntervalSettings>,
  @JvmField val appLocaleSettingsProvider: Provider<AppLocaleSettings>
) : Factory<RemoteConfigManager> {
  override fun get(): RemoteConfigManager {
    val gson = gsonProvider.get()
    val settings = settingsProvider.get()
    val appLocaleSettings = appLocaleSettingsProvider.get()
    // Firebase.remoteConfig is read here on each call rather than injected through a provider.
    return RemoteConfigManagerImpl(gson, Firebase.remoteConfig, settings, appLocaleSettings)
  }
}
