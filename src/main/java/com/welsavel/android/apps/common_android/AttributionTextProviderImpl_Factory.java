/*
 * Dagger factory for AttributionTextProviderImpl that keeps providers for remote config and locale
 * mapping. Each get asks both providers again and builds a new instance from their current values.
 */
package com.welsavel.android.apps.common_android;

import com.welsavel.android.apps.common_domain.RemoteConfigManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AttributionTextProviderImpl_Factory implements Factory {
    public final Provider<LocaleMapper> localeMapperProvider;
    public final Provider<RemoteConfigManager> remoteConfigManagerProvider;

    /**
     * The constructor takes the remote-config provider first, which is the reverse of the field
     * order. Callers must pass the arguments in this order, or the types will not match.
     */
    public AttributionTextProviderImpl_Factory(Provider<RemoteConfigManager> remoteConfigManagerProvider, Provider<LocaleMapper> localeMapperProvider) {
        this.remoteConfigManagerProvider = remoteConfigManagerProvider;
        this.localeMapperProvider = localeMapperProvider;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        // The argument order must match AttributionTextProviderImpl's constructor: remote config
        // first, then locale mapper.
        return new AttributionTextProviderImpl(this.remoteConfigManagerProvider.get(), this.localeMapperProvider.get());
    }
}
