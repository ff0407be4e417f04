/*
 * Dagger factory that builds a new RefreshIntervalSettingsImpl on each get. It passes the
 * SharedPreferences returned by the provider at that moment.
 */
package com.welsavel.android.apps.common_android.settings;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RefreshIntervalSettingsImpl_Factory implements Factory {
    public final Provider<SharedPreferences> preferencesProvider;

    public RefreshIntervalSettingsImpl_Factory(Provider<SharedPreferences> preferencesProvider) {
        this.preferencesProvider = preferencesProvider;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        return new RefreshIntervalSettingsImpl(this.preferencesProvider.get());
    }
}
