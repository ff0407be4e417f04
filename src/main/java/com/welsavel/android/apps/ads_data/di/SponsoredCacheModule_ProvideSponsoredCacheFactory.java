/*
 * Dagger factory that supplies a SponsoredCache. Each get builds a new SponsoredCacheImpl, and the
 * factory itself is a shared singleton in InstanceHolder, created the first time that holder class
 * is used.
 */
package com.welsavel.android.apps.ads_data.di;

import com.welsavel.android.apps.ads_data.outbrain.SponsoredCache;
import com.welsavel.android.apps.ads_data.outbrain.SponsoredCacheImpl;

import dagger.internal.Factory;

public final class SponsoredCacheModule_ProvideSponsoredCacheFactory implements Factory<SponsoredCache> {
    public static final class InstanceHolder {
        public static final SponsoredCacheModule_ProvideSponsoredCacheFactory INSTANCE = new SponsoredCacheModule_ProvideSponsoredCacheFactory();
    }

    @Override // javax.inject.Provider
    public final SponsoredCache get() {
        return new SponsoredCacheImpl();
    }
}
