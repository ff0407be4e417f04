/*
 * Dagger factory that builds a new NotificationChannelSettingsImpl on each get. It passes the
 * SharedPreferences the provider returns at that call, so the settings read and write through that
 * store.
 */
package com.welsavel.android.apps.common_android.settings;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationChannelSettingsImpl_Factory implements Factory {
    public final Provider<SharedPreferences> sharedPreferencesProvider;

    public NotificationChannelSettingsImpl_Factory(Provider<SharedPreferences> sharedPreferencesProvider) {
        this.sharedPreferencesProvider = sharedPreferencesProvider;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        return new NotificationChannelSettingsImpl(this.sharedPreferencesProvider.get());
    }
}
