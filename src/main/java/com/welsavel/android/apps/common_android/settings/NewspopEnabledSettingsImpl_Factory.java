/*
 * Dagger factory for NewspopEnabledSettingsImpl, built from a partner id string and a
 * SharedPreferences instance. Each get asks both providers again, so the settings object sees
 * their current values.
 */
package com.welsavel.android.apps.common_android.settings;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NewspopEnabledSettingsImpl_Factory implements Factory {
    public final Provider<String> partnerIdProvider;
    public final Provider<SharedPreferences> sharedPreferencesProvider;

    public NewspopEnabledSettingsImpl_Factory(Provider<String> partnerIdProvider, Provider<SharedPreferences> sharedPreferencesProvider) {
        this.partnerIdProvider = partnerIdProvider;
        this.sharedPreferencesProvider = sharedPreferencesProvider;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        // The partner id comes first and the preferences second, matching both the factory
        // constructor and the target's constructor.
        return new NewspopEnabledSettingsImpl(this.partnerIdProvider.get(), this.sharedPreferencesProvider.get());
    }
}
